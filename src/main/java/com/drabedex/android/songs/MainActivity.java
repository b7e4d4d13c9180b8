/*
 * Runs the home screen of a children's song app, where three age tabs and a favourites tab each
 * fill the shared page area with a PageView. A GetSongTask fetches songs for an age and reports
 * back through updateViews with type 2; a result of 1 means fresh data in Contast.songList, and
 * anything else falls back to the songs stored locally by Dao. Each age's songs are mirrored into
 * a static list in MyApplication, and the built page is cached in songMap by tab number. Back must
 * be pressed twice within 2000 ms to quit, and missing storage shows a toast and then quits after
 * 3 s.
 */
package com.drabedex.android.songs;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.argtfuqian.HDKActivity;
import com.argtfuqian.ShowHDK;
import com.drabedex.android.songs.control.PageView;
import com.drabedex.android.songs.control.ShareView;
import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.domain.WeiboEntity;
import com.drabedex.android.songs.net.NetworkHttpManager;
import com.drabedex.android.songs.task.AsyncUpdate;
import com.drabedex.android.songs.task.GetSongTask;
import com.drabedex.android.songs.util.Contast;
import com.drabedex.android.songs.util.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AbsCommonActivity implements AsyncUpdate,
		View.OnClickListener {

	/**
	 * Tab buttons: the selected tab is disabled and gets the itembg background, and the others are
	 * enabled with no background.
	 */
	private LinearLayout two_btn, four_btn, six_btn, fav_btn;
	private ImageButton set_btn, help_btn, more_btn, share_btn;
	private LinearLayout main_page_layout;
	
	private LinearLayout adv_layout;
	private LinearLayout main_top_layout;//头部布局
	private LinearLayout main_tab_layout;//年龄段选择布局
	private LinearLayout lin_foot;// 尾部小广告布局
 
	/**
	 * Songs on the current page, cleared and refilled on each tab switch and handed to each new
	 * PageView.
	 */
	private List<SongEntity> list = new ArrayList<SongEntity>();
	/**
	 * Cached pages keyed by age tab number 1 to 3; the favourites page is never cached.
	 */
	private Map<Integer, PageView> songMap = new HashMap<Integer, PageView>();

	/**
	 * Screen size in pixels, read once in onCreate and passed to PageView and ShareView.
	 */
	private int width = 0;
	private int height = 0;

	/**
	 * isExit is set by the first Back press and cleared by ExitTask; hasTask stops a second
	 * ExitTask from being scheduled while one is pending.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;
	// 1: 0岁-2岁  2: 3岁-4岁  3: 5岁-6岁
	private int whitch_load_statu = 1;

	/**
	 * Created on the main thread, so the delayed exit runnable runs there.
	 */
	private Handler handler = new Handler();
	private ShareView shareView;
	// 存储卡状态广播，onDestroy 时注销
	private MyReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShowHDK.InitAd(this);//初始化广告sdk
		setContentView(R.layout.main);
		ShowHDK.ShowPOP(this);//显示广告
		
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		
		// Registers the activity so that MyApplication.exit() can finish it.
		MyApplication.getInstance().addActivity(this);

		// Without storage the receiver and views are never set up, so receiver stays null until
		// onDestroy.
		if (!Tools.checkSDCardExist()) {
			noSDCardClose();
		} else {
			// 注册SDcard状态改变广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_UMS_DISCONNECTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			// Media broadcasts carry a file: URI as data, and the filter needs this scheme to
			// match them.
			intentFilter.addDataScheme("file");
			this.registerReceiver(receiver = new MyReceiver(), intentFilter);
			findViews();
			setListeners();
			// Loads tab 1, which matches the initial whitch_load_statu; the result arrives in
			// updateViews.
			getSongTask(1);
			adv_layout= (LinearLayout) findViewById(R.id.adv_layout);
			init();
		}
	}

	
	void init() {
		// 调取广告接口
		ShowHDK.Show(this);
	}

	@Override
	protected void findViews() {
		set_btn = (ImageButton) findViewById(R.id.main_set_btn);
		help_btn = (ImageButton) findViewById(R.id.main_help_btn);
		more_btn = (ImageButton) findViewById(R.id.more_btn);//更多
		share_btn = (ImageButton) findViewById(R.id.share_btn);//分享
		main_page_layout = (LinearLayout) findViewById(R.id.main_page_layout);
		two_btn = (LinearLayout) findViewById(R.id.two_btn);
		two_btn.setEnabled(true);
		four_btn = (LinearLayout) findViewById(R.id.four_btn);
		six_btn = (LinearLayout) findViewById(R.id.six_btn);
		fav_btn = (LinearLayout) findViewById(R.id.fav_btn);
		main_top_layout =(LinearLayout) findViewById(R.id.main_top_layout);
		main_tab_layout =(LinearLayout) findViewById(R.id.main_tab_layout);
		lin_foot =(LinearLayout) findViewById(R.id.lin_foot);
	}

	@Override
	protected void setListeners() {
		two_btn.setOnClickListener(this);
		four_btn.setOnClickListener(this);
		six_btn.setOnClickListener(this);
		fav_btn.setOnClickListener(this);
		set_btn.setOnClickListener(this);
		help_btn.setOnClickListener(this);
		more_btn.setOnClickListener(this);
		share_btn.setOnClickListener(this);
	}

	private void getSongTask(int ageId) {
		// The second argument is the AsyncUpdate callback, and 2 is the type that updateViews
		// switches on. The result is filed under whitch_load_statu when the task ends, so callers
		// set that field first.
		GetSongTask getSongTask = new GetSongTask(this, this, 2);
		getSongTask.setShowProgressDialog(true);
		getSongTask.execute(ageId);
	}

	private void noSDCardClose() {
		// Checked again because the storage receiver also calls this method.
		if (!Tools.checkSDCardExist()) {
			Toast.makeText(this, "请插入存储卡/关闭数据存储 功能后，再打开本软件", Toast.LENGTH_LONG).show();
			// The 3 s delay lets the toast show before exit() ends the process.
			handler.postDelayed(runnable, 3 * 1000);
		}
	}

	Runnable runnable = new Runnable() {
		public void run() {
			MyApplication.getInstance().exit();
		}
	};

	/**
	 * 按歌曲ID排序歌单
	 * 
	 * @param songList
	 */
	private void songSort(List<SongEntity> songList) {
		try {

			// Orders songs by ascending song id; for example, ids 5, 2, 9 become 2, 5, 9.
			Comparator sortCom = new Comparator<SongEntity>() {

				@Override
				public int compare(SongEntity lhs, SongEntity rhs) {
					int i = 0;
					if (lhs.getSongId() < rhs.getSongId()) {
						i = -1;
					} else if ((lhs.getSongId() == rhs.getSongId())) {
						i = 0;
					} else if (lhs.getSongId() > rhs.getSongId()) {
						i = 1;
					}
					return i;
				}
			};
			Collections.sort(songList, sortCom);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {

		switch (asyncUpdateType) {
		case 2:
			list.clear();
			if (result == 1) {
				list.addAll(Contast.songList);
				songSort(list);
				if (whitch_load_statu == 1) {
					MyApplication.zeroToTwoList.clear();
					MyApplication.zeroToTwoList.addAll(list);
					// The copied list is already sorted, so this sort leaves its order unchanged.
					songSort(MyApplication.zeroToTwoList);
				} else if (whitch_load_statu == 2) {
					MyApplication.threeTofourList.clear();
					MyApplication.threeTofourList.addAll(list);
					songSort(MyApplication.threeTofourList);
				} else if (whitch_load_statu == 3) {
					MyApplication.fiveToSixList.clear();
					MyApplication.fiveToSixList.addAll(list);
					songSort(MyApplication.fiveToSixList);
				}

				if (list != null && !list.isEmpty()) {
					Dao dao = new Dao(this);
					// The tab number is stored as a string key, for example "2" for the 3 to 4
					// tab, which is the same key queryAllSong reads on the fallback.
					dao.saveLocalSong(list, whitch_load_statu + "");
				}
			} else {
				Dao dao = new Dao(this);
				list = dao.queryAllSong(whitch_load_statu + "");
				if (list != null && !list.isEmpty()) {
					songSort(list);
				}
				if (whitch_load_statu == 1) {
					MyApplication.zeroToTwoList.clear();
					MyApplication.zeroToTwoList.addAll(list);
					songSort(MyApplication.zeroToTwoList);
				} else if (whitch_load_statu == 2) {
					MyApplication.threeTofourList.clear();
					MyApplication.threeTofourList.addAll(list);
					songSort(MyApplication.threeTofourList);
				} else if (whitch_load_statu == 3) {
					MyApplication.fiveToSixList.clear();
					MyApplication.fiveToSixList.addAll(list);
					songSort(MyApplication.fiveToSixList);
				}

				// The dialog appears only when there is no local copy and no network, and its only
				// button quits the app.
				if ((list == null || list.isEmpty())
						&& !NetworkHttpManager.isNetworkAvailable(this)) {
					new AlertDialog.Builder(this)
							.setTitle("没有网络")
							.setMessage(R.string.no_net_song_tip)
							.setNegativeButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											MyApplication.getInstance().exit();
										}
									}).show();
				}
			}
			
			System.out.println("-main_top_layout-"+(main_top_layout.getHeight()+12));
			System.out.println("-main_tab_layout-"+main_tab_layout.getHeight());
			System.out.println("-lin_foot-"+lin_foot.getHeight());
			
			// Sums the header height plus 12, the tab bar and the footer; for example, 100 + 12 +
			// 60 + 50 = 222 px. Views return 0 here if layout has not happened yet.
			MyApplication.newheight=(main_top_layout.getHeight()+12)+main_tab_layout.getHeight()+lin_foot.getHeight();
			PageView pageView = new PageView(this, list, width, height,false,this);
			// Replaces any earlier page cached for this tab.
			songMap.put(whitch_load_statu, pageView);
			if (main_page_layout != null) {
				main_page_layout.removeAllViews();
				main_page_layout.addView(pageView);
			}
			break;
		}

	}

	/**
	 * Builds, caches and shows a page for the current tab from its filled global list.
	 */
	private void showNewPage(List<SongEntity> ageList) {
		// Copies into the activity's own list, so later clears of list leave the static age list
		// intact.
		list.clear();
		list.addAll(ageList);
		songMap.put(whitch_load_statu, new PageView(this, list, width, height, false, this));
		main_page_layout.removeAllViews();
		main_page_layout.addView(songMap.get(whitch_load_statu));
	}

	@Override
	public void onClick(View v) {
		if (v.equals(two_btn)) {
			two_btn.setEnabled(false);
			four_btn.setEnabled(true);
			six_btn.setEnabled(true);
			fav_btn.setEnabled(true);
			two_btn.setBackgroundResource(R.drawable.itembg);
			four_btn.setBackgroundResource(0);
			six_btn.setBackgroundResource(0);
			fav_btn.setBackgroundResource(0);
			// Set before any fetch, because updateViews reads it when the task completes.
			whitch_load_statu = 1;
			// The cached view is reused only while the tab's global list is also non-empty. A list
			// with no cached view, as on a new screen, gets a new view; an empty list is fetched again.
			if (songMap != null && !songMap.isEmpty()
					&& songMap.containsKey(whitch_load_statu)
					&& MyApplication.zeroToTwoList != null
					&& !MyApplication.zeroToTwoList.isEmpty()) {
				if (main_page_layout != null) {
					main_page_layout.removeAllViews();
					if (songMap.containsKey(whitch_load_statu))
						main_page_layout.addView(songMap.get(whitch_load_statu));
				}
			} else {
				if (MyApplication.zeroToTwoList != null
						&& !MyApplication.zeroToTwoList.isEmpty()) {
					showNewPage(MyApplication.zeroToTwoList);
				} else
					getSongTask(1);
			}
		} else if (v.equals(four_btn)) {
			four_btn.setEnabled(false);
			two_btn.setEnabled(true);
			six_btn.setEnabled(true);
			fav_btn.setEnabled(true);
			four_btn.setBackgroundResource(R.drawable.itembg);
			two_btn.setBackgroundResource(0);
			six_btn.setBackgroundResource(0);
			fav_btn.setBackgroundResource(0);
			// Same logic as the first tab, applied to the 3 to 4 age list.
			whitch_load_statu = 2;
			if (songMap != null && !songMap.isEmpty()
					&& songMap.containsKey(whitch_load_statu)
					&& MyApplication.threeTofourList != null
					&& !MyApplication.threeTofourList.isEmpty()) {
				if (main_page_layout != null) {
					main_page_layout.removeAllViews();
					if (songMap.containsKey(whitch_load_statu))
						main_page_layout.addView(songMap.get(whitch_load_statu));
				}
			} else {
				if (MyApplication.threeTofourList != null
						&& !MyApplication.threeTofourList.isEmpty()) {
					showNewPage(MyApplication.threeTofourList);
				} else
					getSongTask(2);
			}

		} else if (v.equals(six_btn)) {
			six_btn.setEnabled(false);
			two_btn.setEnabled(true);
			four_btn.setEnabled(true);
			fav_btn.setEnabled(true);
			six_btn.setBackgroundResource(R.drawable.itembg);
			four_btn.setBackgroundResource(0);
			two_btn.setBackgroundResource(0);
			fav_btn.setBackgroundResource(0);
			// Same logic as the first tab, applied to the 5 to 6 age list.
			whitch_load_statu = 3;
			if (songMap != null && !songMap.isEmpty()
					&& songMap.containsKey(whitch_load_statu)
					&& MyApplication.fiveToSixList != null
					&& !MyApplication.fiveToSixList.isEmpty()) {
				if (main_page_layout != null) {
					main_page_layout.removeAllViews();
					if (songMap.containsKey(whitch_load_statu))
						main_page_layout.addView(songMap.get(whitch_load_statu));
				}
			} else {
				if (MyApplication.fiveToSixList != null
						&& !MyApplication.fiveToSixList.isEmpty()) {
					showNewPage(MyApplication.fiveToSixList);
				} else
					getSongTask(3);
			}
		} else if (v.equals(fav_btn)) {
			// Favourites leave whitch_load_statu unchanged and are reread from Dao on every click.
			fav_btn.setEnabled(false);
			two_btn.setEnabled(true);
			four_btn.setEnabled(true);
			six_btn.setEnabled(true);
			fav_btn.setBackgroundResource(R.drawable.itembg);
			four_btn.setBackgroundResource(0);
			six_btn.setBackgroundResource(0);
			two_btn.setBackgroundResource(0);
			Dao dao = new Dao(this);
			list.clear();
			list.addAll(dao.getFavSong());
			if (list != null) {
				// The true argument and setFav(true) mark this page as the favourites page.
				PageView pageView = new PageView(this, list, width, height,true,this);
				pageView.setFav(true);
				if (main_page_layout != null) {
					main_page_layout.removeAllViews();
					main_page_layout.addView(pageView);
				}
			}
		} else if(v.equals(set_btn)){
			new SpinnerDialog(this).show();
		}else if(v.equals(more_btn)){
			startActivity(new Intent(this, HDKActivity.class));
		}else if(v.equals(share_btn)){
			// The share page is built on the first click and reused after that.
			if(shareView!=null){
				main_page_layout.removeAllViews();
				main_page_layout.addView(shareView);
			}else{
				List<WeiboEntity> weiboEntities = new ArrayList<WeiboEntity>();
				// 新浪微博
				WeiboEntity weiboEntity = new WeiboEntity();
				// Each entry has an id from 1 to 3, a display name and an icon resource.
				weiboEntity.setWeibo_id(1);
				weiboEntity.setWeibo_name("新浪微博");
				weiboEntity.setItem_resource(R.drawable.btn_sina);
				weiboEntities.add(weiboEntity);
				// 腾讯微博
				WeiboEntity weiboEntity1 = new WeiboEntity();
				weiboEntity1.setWeibo_id(2);
				weiboEntity1.setWeibo_name("腾讯微博");
				weiboEntity1.setItem_resource(R.drawable.btn_tx);
				weiboEntities.add(weiboEntity1);
				// 人人网
				WeiboEntity weiboEntity2 = new WeiboEntity();
				weiboEntity2.setWeibo_id(3);
				weiboEntity2.setWeibo_name("人人网");
				weiboEntity2.setItem_resource(R.drawable.btn_renren);
				weiboEntities.add(weiboEntity2);
				shareView = new ShareView(this, weiboEntities,width, height);
				main_page_layout.removeAllViews();
				main_page_layout.addView(shareView);
			}
		}else if(v.equals(help_btn)){
			Intent intent =new Intent(this,HelpActivity.class);
			startActivity(intent);
		}
	}


	@Override
	protected void onDestroy() {
		// receiver is null when storage was missing at startup.
		if (receiver != null)
			unregisterReceiver(receiver);
		// A pending reset goes with the timer, so the Back state is reset here.
		tExit.cancel();
		isExit = hasTask = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isExit == false) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				if (!hasTask) {
					hasTask = true;
					tExit.schedule(new ExitTask(), 2000);
				}
			} else {
				MyApplication.getInstance().exit();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	/**
	 * One Timer per activity, which runs ExitTask on its own background thread.
	 */
	Timer tExit = new Timer();
	/**
	 * Runs on the Timer's own thread 2000 ms after it is scheduled, disarming isExit. A TimerTask
	 * runs once, so each first Back press schedules a new one.
	 */
	class ExitTask extends TimerTask {

		@Override
		public void run() {
			isExit = false;
			hasTask = false;
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both watched actions lead to noSDCardClose, and that method acts only if storage is
			// now missing.
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_UMS_DISCONNECTED)) {
				noSDCardClose();
			} else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
				noSDCardClose();
			}
		}
	}
}
