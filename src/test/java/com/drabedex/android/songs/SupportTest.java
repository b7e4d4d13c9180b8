/*
 * Checks the app's helper pieces one at a time under Robolectric. It covers whole-body downloads
 * and failed API calls against the local server, the JSON converter's date format, and the stdout
 * error listener's buffering. It also covers how the Dao stores songs per age and favourites, and
 * what a database upgrade leaves. The tests share only the application context, and the server
 * tests call startServer first.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drabedex.android.songs.DBHelper.DBHelper;
import com.drabedex.android.songs.client.ApiException;
import com.drabedex.android.songs.client.ObjectResponse;
import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.domain.ClientVersion;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.internal.parser.json.JsonAndroidConverter;
import com.drabedex.android.songs.internal.util.ObjectHashMap;
import com.drabedex.android.songs.internal.util.RequestParametersHolder;
import com.drabedex.android.songs.internal.util.json.StdoutStreamErrorListener;
import com.drabedex.android.songs.net.HttpConnectionWraper;
import com.drabedex.android.songs.net.NetworkHttpManager;

import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	/**
	 * A response type with a single Date field, so toResponse's date parsing can be checked on its
	 * own.
	 */
	static class Dated extends ObjectResponse {
		Date time;
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bodiesAreReadToTheirEndAndAFailedAnswerIsAnApiException() throws Exception {
		startServer();
		// The body must equal the data folder's 101s.mp4 byte for byte, so getByte has to return
		// the whole body.
		byte[] body = new HttpConnectionWraper(context, "http://127.0.0.1:8089/files/101s.mp4").getByte();
		assertArrayEquals(Files.readAllBytes(data.resolve("files/101s.mp4")), body);
		// The server answers 404 for a file it doesn't have, and getByte turns that into null
		// rather than an exception.
		assertNull(new HttpConnectionWraper(context, "http://127.0.0.1:8089/files/none.mp4").getByte());

		RequestParametersHolder holder = new RequestParametersHolder();
		ObjectHashMap must = new ObjectHashMap();
		must.put("method", "getNothing");
		// Only the method parameter is set, and the server answers an unknown method with 400.
		// execute must turn that answer into an ApiException whose message names the request's
		// parameters.
		holder.setProtocalMustParams(must);
		try {
			NetworkHttpManager.execute(context, holder, ClientVersion.class);
			fail();
		} catch (ApiException e) {
			assertTrue(e.getMessage().contains("method=getNothing"));
		}
	}

	@Test
	public void theConverterReadsServerDatesAndRefusesOthers() throws Exception {
		Dated dated = new JsonAndroidConverter().toResponse("{\"time\":\"2012-05-01 10:20:30\"}", Dated.class);
		// Text in the form yyyy-MM-dd HH:mm:ss is read in the default time zone. GregorianCalendar
		// months start at 0, so 4 is May.
		assertEquals(new GregorianCalendar(2012, 4, 1, 10, 20, 30).getTime(), dated.time);
		// A date in any other form must fail with Gson's JsonParseException rather than becoming
		// null.
		assertThrows(JsonParseException.class,
				() -> new JsonAndroidConverter().toResponse("{\"time\":\"May 1\"}", Dated.class));
	}

	@Test
	public void theErrorListenerPrintsItsWholeReportAtTheEnd() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			StdoutStreamErrorListener listener = new StdoutStreamErrorListener();
			listener.start("bad JSON: ");
			listener.error("unexpected ", '}');
			// Nothing is printed while the report is built. end prints start's prefix and the
			// error parts joined with no separator.
			assertEquals("", printed.toString());
			listener.end();
		} finally {
			// Restored in finally, so a failed assertion doesn't leave later tests writing into
			// the buffer.
			System.setOut(out);
		}
		assertEquals("bad JSON: unexpected }", printed.toString());
	}

	static SongEntity song(int id, int ageId) {
		SongEntity song = new SongEntity();
		song.setSongId(id);
		song.setAgeId(ageId);
		// The URL follows the server's files path: for example, id 201 gives .../files/201s.mp4,
		// which the age-2 check below reads back.
		song.setMp4UrlSmall("http://127.0.0.1:8089/files/" + id + "s.mp4");
		return song;
	}

	@Test
	public void savingAnAgesSongsReplacesThatAgeOnlyAndAnUpgradeDropsAll() {
		Dao dao = new Dao(context);
		dao.saveLocalSong(Arrays.asList(song(101, 1), song(102, 1)), "1");
		dao.saveLocalSong(Arrays.asList(song(201, 2)), "2");
		// This second save for age 1 must replace 101 and 102 with 103 and leave age 2's song 201
		// alone.
		dao.saveLocalSong(Arrays.asList(song(103, 1)), "1");
		assertEquals(103, dao.queryAllSong("1").get(0).getSongId());
		assertEquals(1, dao.queryAllSong("1").size());
		assertEquals("http://127.0.0.1:8089/files/201s.mp4", dao.queryAllSong("2").get(0).getMp4UrlSmall());
		dao.saveFavSong(song(201, 2));
		// Saving the same favourite twice must still leave only one.
		dao.saveFavSong(song(201, 2));
		assertEquals(1, dao.getFavSong().size());

		DBHelper helper = new DBHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// After onUpgrade from 1 to 2 is called directly, the Dao finds neither age 2's song nor
		// any favourite.
		helper.onUpgrade(db, 1, 2);
		db.close();
		assertTrue(dao.queryAllSong("2").isEmpty());
		assertTrue(dao.getFavSong().isEmpty());
	}
}
