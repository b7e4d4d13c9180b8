/*
 * Reads and writes int and boolean settings in the private "config" file. A missing key reads as 0
 * or false, and each save commits before it returns.
 */
package com.drabedex.android.songs.DBHelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that SpinnerDialog saves (DISTANCT_SLEEP, IS3G), in one preferences file.
 */
public class MySharedPreferences {

	private SharedPreferences preferences;

	private MySharedPreferences(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * A light wrapper: Android keeps one SharedPreferences per file, so every instance sees the
	 * same values.
	 */
	public static MySharedPreferences getInstanc(Context context) {
		return new MySharedPreferences(context);
	}

	public int getIntConfig(String key) {
		// 0 doubles as "not set", so a DISTANCT_SLEEP of 0 means VideoPlayer posts no sleep timer.
		return preferences.getInt(key, 0);
	}

	public void saveIntConfig(String key, int value) {
		// commit writes synchronously on the calling thread, and its boolean result is dropped.
		preferences.edit().putInt(key, value).commit();
	}

	public boolean getBoolConfig(String key) {
		return preferences.getBoolean(key, false);
	}

	public void saveBoolConfig(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
