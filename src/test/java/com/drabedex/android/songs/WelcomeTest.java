/*
 * Tests Welcome's start-up version check against the local server, with version 1 installed on a
 * Wi-Fi device. The same version, or an unreachable server, leads to MainActivity exactly one
 * second after a delayed task is queued. A newer version shows a dialog: its positive button
 * downloads the package and starts the installer, and its negative button goes on to MainActivity.
 * Looper time is stepped by hand, through idleUntil and exact idleFor steps.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Before
	public void setUp() throws Exception {
		startServer();
		setVersion(1);
		setUpDevice(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Idling 999 ms must start nothing and 1 ms more must start the next screen, which pins the
	 * delay at exactly 1000 ms from the current looper time. The returned intent is consumed.
	 */
	private Intent mainAfterOneSecond(Welcome welcome) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void sameVersionOpensMainAfterOneSecond() throws Exception {
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		idleUntil(() -> requests.size() > 0);
		// Waits until a delayed task is queued (the time is zero while none is), which marks the
		// start of the one-second wait.
		idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
		// The first request must be exactly the version query.
		assertEquals("GET /api?method=getVersion", requests.get(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(MainActivity.class.getName(), mainAfterOneSecond(welcome).getComponent().getClassName());
		// Welcome finishes itself when it hands over to MainActivity.
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void newerVersionDownloadsThePackageForTheInstaller() throws Exception {
		setVersion(2);
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		// The dialog appears only after the version reply arrives, so the test waits for it rather
		// than checking once.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent install = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved package must have its full 5000-byte length and lie under external storage.
		assertEquals(5000, apk.length());
		assertTrue(apk.getPath().startsWith(android.os.Environment.getExternalStorageDirectory().getPath()));
	}

	@Test
	public void unreachableServerStillOpensMain() throws Exception {
		// With the server stopped, the version check fails, yet Welcome must show no dialog and
		// still schedule MainActivity.
		stopServer();
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(MainActivity.class.getName(), mainAfterOneSecond(welcome).getComponent().getClassName());
	}

	@Test
	public void cancellingTheUpdateOpensMain() throws Exception {
		setVersion(2);
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Declining skips the download, and MainActivity still follows one second later.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), mainAfterOneSecond(welcome).getComponent().getClassName());
	}
}
