/*
 * Tests of the main screen's age tabs against the local song server. They cover song order, paging
 * four songs to a grid page with flings, and tab switching with reuse of fetched lists. They also
 * cover falling back to the songs saved for a tab when a fetch fails, and the exit dialog when
 * nothing is saved and there is no network. Each test first starts the server if needed and sets
 * up a Wi-Fi device.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		startServer();
		setUpDevice(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Sends down, move and up events 20 ms apart at y 50; right to left from 250 to 20 shows the
	 * next grid page, and left to right shows the previous one.
	 */
	static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void ageTabsShowTheirSongsInIdOrderFourToAPage() throws Exception {
		MainActivity main = startMain();
		// The first request is the first tab's fetch for age 1.
		assertEquals("GET /api?method=getSongs&ageId=1", requests.get(0));
		assertEquals(Arrays.asList(101, 102, 103, 104), songIds(main));
		View firstTab = page(main);
		// Songs 101 to 105 at four per page make two pages, shown as two children of the bottom
		// bar.
		assertEquals(2, ((ViewGroup) firstTab.findViewById(R.id.page_scr_bottom)).getChildCount());
		// Waits until the first cell's picture has loaded as a bitmap.
		idleUntil(() -> grid(main).getChildAt(0).findViewById(R.id.item_img_bg).getBackground() instanceof BitmapDrawable);

		fling(firstTab, 250, 20);
		assertEquals(Arrays.asList(105), songIds(main));
		// A second fling past the last page stays on that page.
		fling(firstTab, 250, 20);
		assertEquals(Arrays.asList(105), songIds(main));
		fling(firstTab, 20, 250);
		assertEquals(Arrays.asList(101, 102, 103, 104), songIds(main));

		main.findViewById(R.id.four_btn).performClick();
		idleUntil(() -> page(main) != firstTab);
		assertEquals(Arrays.asList(201, 202, 203), songIds(main));
		main.findViewById(R.id.six_btn).performClick();
		idleUntil(() -> songIds(main).get(0) == 301);
		assertEquals(Arrays.asList(301, 302, 303), songIds(main));

		// a tab shown before comes back without a new fetch
		main.findViewById(R.id.two_btn).performClick();
		assertSame(firstTab, page(main));
		// Three fetches so far, one for each age shown.
		assertEquals(3, requests.stream().filter(r -> r.contains("getSongs")).count());

		// a new screen shows a tab fetched before from its list, without a new fetch
		MainActivity again = startMain();
		again.findViewById(R.id.four_btn).performClick();
		assertEquals(Arrays.asList(201, 202, 203), songIds(again));
		// The fourth fetch is the new screen's own first tab; the tapped tab adds none.
		assertEquals(4, requests.stream().filter(r -> r.contains("getSongs")).count());
	}

	@Test
	public void aFailedFetchShowsTheSongsSavedForThatTab() throws Exception {
		startMain();
		stopServer();
		// Clearing the in-memory list forces the new screen to fetch, which fails with the server
		// stopped, so the songs shown must come from what was saved earlier.
		MyApplication.zeroToTwoList.clear();
		MainActivity offline = startMain();
		assertEquals(Arrays.asList(101, 102, 103, 104), songIds(offline));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void nothingSavedAndNoNetworkShowsTheExitDialog() throws Exception {
		stopServer();
		// Server down and no active network, with the in-memory lists emptied by setUpDevice.
		setUpDevice(null);
		MainActivity main = startMain();
		assertTrue(songIds(main).isEmpty());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("没有网络", shadowOf(dialog).getTitle());
		assertEquals(main.getString(R.string.no_net_song_tip), shadowOf(dialog).getMessage());
	}
}
