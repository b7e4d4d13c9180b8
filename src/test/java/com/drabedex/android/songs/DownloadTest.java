/*
 * End-to-end download, playback and favourite tests against the local song server on Wi-Fi, each
 * starting from a fresh MainActivity on the first age tab. They check that a second tap during a
 * download is refused. They also check that a stopped download resumes with Range requests taken
 * from the ranges Dao recorded, that a song already on the card opens VideoPlayer, and that
 * deleting a favourite removes its row and its file.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.drabedex.android.songs.adapter.PageGridViewAdapter;
import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.icss.service.Downloader.DownloadInfo;
import com.drabedex.android.songs.util.Contast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		startServer();
		setUpDevice(ConnectivityManager.TYPE_WIFI);
		main = startMain();
	}

	static byte[] served(int songId) throws Exception {
		// The bytes the server sends for a song, read from its data copy, to compare with the file
		// written on the card.
		return Files.readAllBytes(data.resolve("files/" + songId + "s.mp4"));
	}

	@Test
	public void aTappedSongDownloadsWithItsProgressBarOneAtATime() throws Exception {
		GridView grid = grid(main);
		grid.getChildAt(0).performClick();
		// Each cell's progress bar is tagged with its song's small-video url.
		ProgressBar bar = (ProgressBar) grid.findViewWithTag(((SongEntity) grid.getAdapter().getItem(0)).getMp4UrlSmall());
		assertEquals(View.VISIBLE, bar.getVisibility());
		grid.getChildAt(1).performClick();
		// The second tap comes while the first download is running, so it is refused with a toast
		// and 102 is never fetched.
		idleUntil(() -> "不要急有其它文件在下载.".equals(ShadowToast.getTextOfLatestToast()));
		idleUntil(() -> !Contast.isDownLoadStatu);
		assertEquals("小星星亮晶晶下载完成!", ShadowToast.getTextOfLatestToast());
		// The bar is hidden at the end but keeps its last progress of 100.
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(100, bar.getProgress());
		assertArrayEquals(served(101), Files.readAllBytes(songFile(1, 101).toPath()));
		assertFalse(songFile(2, 102).exists());
		assertEquals(101, new Dao(main).getFavSong().get(0).getSongId());
		// Once the file is whole, no range records remain for its url.
		assertTrue(new Dao(main).getInfos(((SongEntity) grid.getAdapter().getItem(0)).getMp4UrlSmall()).isEmpty());
	}

	@Test
	public void aStoppedDownloadResumesFromItsRecordedRanges() throws Exception {
		GridView grid = grid(main);
		String url = ((SongEntity) grid.getAdapter().getItem(2)).getMp4UrlSmall();
		grid.getChildAt(2).performClick();
		// Waits for some bytes to arrive before stopping, so there are partial ranges to resume
		// from.
		idleUntil(() -> ((ProgressBar) grid.findViewWithTag(url)).getProgress() > 0);
		PageGridViewAdapter.stopDownLoadSong();
		idleUntil(() -> !Contast.isDownLoadStatu);
		assertFalse(songFile(1, 103).exists());
		List<String> expected = new ArrayList<String>();
		int done = 0;
		for (DownloadInfo info : new Dao(main).getInfos(url)) {
			done += info.compeleteSize;
			// Each unfinished range must be asked for again from its first missing byte to its
			// end; for example, startPos 0, endPos 999 and 400 done expect bytes=400-999.
			if (info.startPos + info.compeleteSize <= info.endPos)
				expected.add("GET /files/103s.mp4 Range: bytes=" + (info.startPos + info.compeleteSize) + "-" + info.endPos);
		}
		assertTrue(done > 0 && !expected.isEmpty());

		// Clears the log so that only the resumed requests are compared.
		requests.clear();
		grid.getChildAt(2).performClick();
		idleUntil(() -> !Contast.isDownLoadStatu);
		assertEquals(expected, requests.stream().filter(r -> r.contains("103s.mp4")).toList());
		assertArrayEquals(served(103), Files.readAllBytes(songFile(1, 103).toPath()));
	}

	@Test
	public void aDownloadedSongPlaysAndPausesAndGoesBack() throws Exception {
		File file = songFile(1, 102);
		file.getParentFile().mkdirs();
		// With the served file already at the song's path, the tap opens the player instead of
		// downloading.
		Files.write(file.toPath(), served(102));
		grid(main).getChildAt(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());

		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.video_player_vv);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals(file.getPath(), shadow.getVideoPath());
		// The player starts the video as soon as it is set up.
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		player.findViewById(R.id.pause_btn).performClick();
		assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
		player.findViewById(R.id.paly_btn).performClick();
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		player.findViewById(R.id.video_back).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aFavouriteIsDeletedWithItsRowAndFile() throws Exception {
		SongEntity song = MyApplication.zeroToTwoList.get(3);
		File file = songFile(1, 104);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), served(104));
		new Dao(main).saveFavSong(song);
		// Two favourites are saved, 104 first, and the favourites page lists them in that order.
		new Dao(main).saveFavSong(MyApplication.zeroToTwoList.get(0));

		main.findViewById(R.id.fav_btn).performClick();
		idleUntil(() -> grid(main).getChildCount() == 2);
		assertEquals(Arrays.asList(104, 101), songIds(main));
		View cell = grid(main).getChildAt(0);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.item_del_img).getVisibility());
		cell.findViewById(R.id.item_del_img).performClick();
		idleUntil(() -> grid(main).getChildCount() == 1);
		assertEquals(Arrays.asList(101), songIds(main));
		// the cell left is 101's own, not the deleted one's recycled
		grid(main).getChildAt(0).findViewById(R.id.gridview_item_bg).performClick();
		assertEquals(101, ((SongEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("SONG_ENTITY_KEY")).getSongId());
		// Deleting the favourite also removes the song's file from the card.
		assertFalse(file.exists());
		assertEquals(101, new Dao(main).getFavSong().get(0).getSongId());
		assertEquals(1, new Dao(main).getFavSong().size());
	}
}
