/*
 * Holds process-wide state: static per-age song lists filled by MainActivity, a download list, a
 * layout height, and registries of open activities and of downloaders keyed by URL. getInstance
 * lazily creates one shared instance. exit() finishes every registered activity, pauses every
 * downloader, then ends the process with System.exit(0).
 */
package com.drabedex.android.songs;

import android.app.Activity;
import android.app.Application;

import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.icss.service.Downloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyApplication extends Application {
	/**
	 * Indexed by MainActivity's tab numbers 1, 2 and 3 respectively.
	 */
	public static List<SongEntity> zeroToTwoList = new ArrayList<SongEntity>();
	public static List<SongEntity> threeTofourList = new ArrayList<SongEntity>();
	public static List<SongEntity> fiveToSixList = new ArrayList<SongEntity>();
	
	public static List<SongEntity> downList = new ArrayList<SongEntity>();
	public static int newheight=0;
	
	private static MyApplication instance;
	/**
	 * Activities are added but never removed here.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	// 下载线程集合，按URL存放
	private Map<String, Downloader> downloaders = new HashMap<String, Downloader>();

	private MyApplication() {
	}

	/**
	 * 单例模式中获取唯一的MyApplication实例
	 */
	public static MyApplication getInstance() {
		if (null == instance) {
			instance = new MyApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 将启动的下载线程放于集合中 可供停止使用
	 */
	public void addDownloader(String urlStr, Downloader downloader) {
		// A second downloader for the same URL replaces the first.
		downloaders.put(urlStr, downloader);
	}

	/**
	 * 获取下载线程集合
	 */
	public Map<String, Downloader> downloaderMap() {
		// Returns the live map, so changes made by callers also affect what exit() pauses.
		return downloaders;
	}

	// 遍历所有Activity并finish
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		
		// 结束所有下载线程
		Set<String> set = downloaders.keySet();
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			String urlStr = it.next();
			Downloader down = downloaders.get(urlStr);
			down.pause();
		}
		// Ends the process after the activities have been finished and the downloads paused.
		System.exit(0);
	}
}
