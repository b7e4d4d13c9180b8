/*
 * Test fixtures shared by the Robolectric tests. startServer launches the local song server as a
 * separate java process on a temp copy of its data folder and collects its output lines as
 * requests. setUpDevice resets the card, the network and the statics the app keeps between tests:
 * the download flag, the age lists and the downloader map. startMain builds MainActivity and runs
 * the main looper until its first page is attached, and the page, grid and songIds helpers read
 * the current grid of the tab shown.
 */
package com.drabedex.android.songs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.util.Contast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the server stand-in (stubs/server) on the port of R.string.client_url, with a copy of its
 * data, and sets the device up as a phone's.
 */
public class AppTestSupport {

	/**
	 * Static, so that one process and one data copy serve every test in the JVM.
	 */
	static Process server;
	static Path data;
	/** The stand-in's request lines, in order. */
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	static void startServer() throws Exception {
		// A live process is reused across tests and classes; after stopServer, the next call
		// starts a new one on the same data copy.
		if (server != null && server.isAlive())
			return;
		if (data == null) {
			// The data is copied once per JVM, so edits such as setVersion reach every later
			// server.
			data = Files.createTempDirectory("songdata");
			Path from = Path.of("stubs/server/data");
			try (var files = Files.walk(from)) {
				// Files.walk yields each directory before its contents, so subfolders exist before
				// their files are copied; the root itself maps onto data.
				for (Path p : (Iterable<Path>) files::iterator)
					Files.copy(p, data.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/SongServer.java",
				"8089", data.toString()).redirectErrorStream(true).start();
		Process started = server;
		// Ends the child process when the test JVM exits, even if stopServer is never called.
		Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		// Blocks until the server prints its start line, so no test request is sent before that.
		String line = out.readLine();
		if (line == null || !line.startsWith("SongServer listening"))
			throw new IllegalStateException("server stand-in did not start: " + line);
		// Every later output line is logged as one request, in the form the tests compare, such as
		// "GET /files/103s.mp4 Range: bytes=...".
		Thread reader = new Thread(() -> {
			try {
				for (String l; (l = out.readLine()) != null;)
					requests.add(l);
			} catch (Exception e) {
				// the server stopped
			}
		});
		// A daemon thread, so its blocked read never keeps the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	static void stopServer() throws Exception {
		server.destroy();
		// Waits for the process to end, so the next step sees the server gone.
		server.waitFor();
	}

	static void setVersion(int version) throws Exception {
		// Rewrites version.properties in the data copy with the given version and the package name
		// songs.apk.
		Files.writeString(data.resolve("version.properties"), "sversion=" + version + "\napk=songs.apk\n");
	}

	/** Storage card mounted and the given network connected (null for none). */
	static void setUpDevice(Integer networkType) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(networkType == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
		// These statics outlive any activity, so each test clears them to start with no download
		// running and no songs loaded.
		Contast.isDownLoadStatu = false;
		MyApplication.zeroToTwoList.clear();
		MyApplication.threeTofourList.clear();
		MyApplication.fiveToSixList.clear();
		MyApplication.getInstance().downloaderMap().clear();
		requests.clear();
	}

	/** Runs the main looper, as the phone would, until the condition holds. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Twenty-second limit. The looper is idled before each check so that posted task results
		// run first, and the 20 ms sleeps give background threads time to finish.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting on the app");
			Thread.sleep(20);
		}
	}

	static MainActivity startMain() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		idleUntil(() -> page(main) != null);
		return main;
	}

	/** The page shown under the tabs. */
	static View page(MainActivity main) {
		ViewGroup layout = (ViewGroup) main.findViewById(R.id.main_page_layout);
		// Null until the activity has added its first page.
		return layout.getChildCount() == 0 ? null : layout.getChildAt(0);
	}

	static GridView grid(MainActivity main) {
		// The page is a ViewFlipper, so only the grid of its current view is read.
		return (GridView) ((ViewFlipper) page(main)).getCurrentView().findViewById(R.id.page_gridview);
	}

	/** The song ids of the page shown, in order. */
	static List<Integer> songIds(MainActivity main) {
		List<Integer> ids = new ArrayList<Integer>();
		GridView grid = grid(main);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			ids.add(((SongEntity) grid.getAdapter().getItem(i)).getSongId());
		return ids;
	}

	static File songFile(int ageId, int songId) {
		// The same layout as Tools.songFile when the small-video url ends in the song id followed
		// by s.mp4.
		return new File(Environment.getExternalStorageDirectory(), "qingbao/" + ageId + "/" + songId + "s.mp4");
	}
}
