/*
 * Storage-card helpers: whether the card is mounted, its root path, and the path of a song's
 * downloaded small video, which is built from the song's age id and the last segment of its
 * small-video url.
 */
package com.drabedex.android.songs.util;

import android.os.Environment;

import com.drabedex.android.songs.domain.SongEntity;

import java.io.File;

public class Tools {

	/**
	 * 存储卡是否可用
	 */
	public static boolean checkSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * The last part of a url's path, e.g. "101s.mp4".
	 */
	public static String fileName(String url) {
		// Without a slash, lastIndexOf gives -1 and the whole string comes back.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * Where a song's downloaded video lies: qingbao/<ageId>/ on the card.
	 */
	public static String songFile(SongEntity song) {
		return getSDPath() + "/qingbao/" + song.getAgeId() + "/" + fileName(song.getMp4UrlSmall());
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}
}
