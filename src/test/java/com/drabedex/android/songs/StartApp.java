/*
 * Runs the app from the Welcome screen into MainActivity under Robolectric with native graphics,
 * and writes each screen it reaches as a PNG. Welcome only asks for its next screen after the
 * looper runs, so the test waits for that intent and uses it to build MainActivity. It then waits
 * until the page grid has children. All waiting goes through runUntil, which moves the looper's
 * fake clock and real time forward together.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the app from Welcome against the server stand-in, doing the host's part
 * (starting the screen that the app asks for), and saves a screenshot of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		startServer();
		setUpDevice(ConnectivityManager.TYPE_WIFI);
		Activity welcome = Robolectric.setupActivity(Welcome.class);
		screenshot(welcome);
		// Peeking leaves the intent queued, so getNextStartedActivity on the next line still finds
		// it.
		runUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		runUntil(() -> {
			GridView grid = (GridView) main.findViewById(R.id.page_gridview);
			return grid != null && grid.getChildCount() > 0;
		});
		// This condition never holds, so runUntil always uses its full 2 s, giving MainActivity's
		// later work time to settle before the screenshot.
		runUntil(() -> false);
		screenshot(main);
	}

	/** Runs the main looper with its clock in step with the real one, for at most 2 s. */
	static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// 100 rounds of 20 ms cap the wait at 2 s; the condition is checked before each round, so
		// one that already holds costs no time.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// The real sleep matches the fake clock's step, so work on other threads, such as
			// network replies, keeps pace with looper time.
			Thread.sleep(20);
		}
	}

	static void screenshot(Activity activity) throws Exception {
		View view = activity.getWindow().getDecorView();
		// The decor view must already be laid out; a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		// mkdirs creates target/screens on first use; a later run overwrites the PNG for the same
		// activity.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
	}
}
