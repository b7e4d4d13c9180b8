/*
 * Tests of the screens reached from the main screen's buttons and of the standalone Test activity,
 * each driven through Robolectric. They cover the settings dialog's sleep delay and 3G switch,
 * help paging, share targets and the more button's activity. They also cover the back-key and
 * storage-card warnings and the Test screen's web settings. Settings are checked by reopening the
 * dialog, through MySharedPreferences, and through VideoPlayer's timer on the main looper's clock.
 */
package com.drabedex.android.songs;

import static com.drabedex.android.songs.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;

import com.argtfuqian.HDKActivity;
import com.drabedex.android.songs.DBHelper.MySharedPreferences;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.util.Contast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Settings, help, share, more, exit and the Test screen, each started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

	@Before
	public void setUp() throws Exception {
		startServer();
		setUpDevice(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Settings open as a SpinnerDialog; the helper fails the test if any other dialog shows.
	 */
	private Dialog openSettings(MainActivity main) {
		main.findViewById(R.id.main_set_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SpinnerDialog && dialog.isShowing());
		return dialog;
	}

	@Test
	public void theSleepDelayChosenIsKeptAndClosesThePlayer() throws Exception {
		MainActivity main = startMain();
		Dialog dialog = openSettings(main);
		// Picks the delay that the player check below measures as 1800 seconds.
		dialog.findViewById(R.id.three_btn).performClick();
		dialog.findViewById(R.id.finish_btn).performClick();
		assertFalse(dialog.isShowing());
		dialog = openSettings(main);
		// The choice survives closing the dialog: only its hook shows when the dialog is reopened.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.three_hook).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.two_hook).getVisibility());

		SongEntity song = MyApplication.zeroToTwoList.get(0);
		File file = songFile(1, 101);
		file.getParentFile().mkdirs();
		// The player is given a song whose file exists on the card.
		Files.write(file.toPath(), new byte[10]);
		Intent intent = new Intent(main, VideoPlayer.class).putExtra("SONG_ENTITY_KEY", song);
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		// Advances the main looper's clock, so no real waiting is needed: 1799 seconds leave the
		// player open, and one more second closes it and stops the video.
		ShadowLooper.idleMainLooper(1799, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(player.isFinishing());
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(player.isFinishing());
		assertEquals(ShadowVideoView.STOP, shadowOf((android.widget.VideoView) player.findViewById(R.id.video_player_vv)).getCurrentVideoState());
	}

	@Test
	public void offWiFiASongDownloadsOnlyWith3GSwitchedOn() throws Exception {
		// A mobile network replaces the Wi-Fi set in setUp.
		setUpDevice(ConnectivityManager.TYPE_MOBILE);
		MainActivity main = startMain();
		GridView grid = grid(main);
		grid.getChildAt(0).performClick();
		// Off Wi-Fi with 3G off, onPreExecute refuses: a toast shows, the flag stays down and no
		// mp4 is requested.
		assertEquals(main.getString(R.string.no_wifi_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(Contast.isDownLoadStatu);
		assertTrue(requests.stream().noneMatch(r -> r.contains(".mp4")));

		// woff_btn turns the IS3G setting on, and the next tap reads it.
		openSettings(main).findViewById(R.id.woff_btn).performClick();
		assertTrue(MySharedPreferences.getInstanc(main).getBoolConfig("IS3G"));
		grid.getChildAt(0).performClick();
		idleUntil(() -> !Contast.isDownLoadStatu);
		assertTrue(songFile(1, 101).exists());
	}

	@Test
	public void helpPagesMoveLeftAndRightAndClose() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.main_help_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		View page = help.findViewById(R.id.help_layout);
		assertEquals(R.drawable.help1, shadowOf(page.getBackground()).getCreatedFromResId());
		// Left on the first page stays there; three taps right end on help3.
		help.findViewById(R.id.help_left_btn).performClick();
		assertEquals(R.drawable.help1, shadowOf(page.getBackground()).getCreatedFromResId());
		help.findViewById(R.id.help_right_btn).performClick();
		help.findViewById(R.id.help_right_btn).performClick();
		help.findViewById(R.id.help_right_btn).performClick();
		assertEquals(R.drawable.help3, shadowOf(page.getBackground()).getCreatedFromResId());
		help.findViewById(R.id.help_left_btn).performClick();
		assertEquals(R.drawable.help2, shadowOf(page.getBackground()).getCreatedFromResId());
		help.findViewById(R.id.colse_help_btn).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void shareShowsThreeTargetsAndSendsThatTargetsText() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.share_btn).performClick();
		GridView targets = (GridView) page(main).findViewById(R.id.share_page_gridview);
		assertEquals(3, targets.getAdapter().getCount());
		// Position 1's target titles the chooser and sends its own share text; position 0 sends a
		// different text.
		targets.performItemClick(null, 1, 1);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("腾讯微博", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.share_tencent_content), send.getStringExtra(Intent.EXTRA_TEXT));
		targets.performItemClick(null, 0, 0);
		assertEquals(main.getString(R.string.share_sina_content),
				((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreOpensTheAdScreen() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.more_btn).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(HDKActivity.class.getName(), more.getComponent().getClassName());
		// The started screen stays open after setup.
		assertFalse(Robolectric.buildActivity(HDKActivity.class, more).setup().get().isFinishing());
	}

	/** The exit itself ends the JVM, so this stops before it. */
	@Test
	public void backAndALostCardWarnBeforeTheExit() throws Exception {
		MainActivity main = startMain();
		// The first back press is consumed and only warns with a toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// The unmount broadcast reaches the app's receiver, which warns but leaves the activity
		// open.
		main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请插入存储卡/关闭数据存储 功能后，再打开本软件", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onDestroy();
		// After onDestroy, no receiver for unmounts is left registered.
		assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_MEDIA_UNMOUNTED)).isEmpty());
	}

	@Test
	public void theTestScreenLoadsItsPageWithNoCache() {
		com.drabedex.android.songs.Test test = Robolectric.setupActivity(com.drabedex.android.songs.Test.class);
		WebView web = (WebView) test.findViewById(R.id.explorerWindow);
		// The screen loads a fixed page with the web cache switched off.
		assertEquals("http://www.baidu.com", shadowOf(web).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
	}
}
