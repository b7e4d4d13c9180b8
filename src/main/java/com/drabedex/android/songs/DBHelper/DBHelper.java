/*
 * Defines the SQLite schema of the app's database file "download.db". It holds a download_info
 * table of per-thread byte ranges for a URL, two song tables with the same layout (FAV_SONG and
 * LOCAL_SONG) and a WEIBO_ACCOUNT table of tokens. SQLiteOpenHelper calls onCreate the first time
 * the file is opened and onUpgrade when the stored version is below DATABASE_VERSION. Both paths
 * build the same four tables, but the upgrade path drops them first, so existing rows are lost.
 */
package com.drabedex.android.songs.DBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes existing installs run onUpgrade, which discards every row in all
	 * four tables.
	 */
	private static final int DATABASE_VERSION = 2;
	public static final String FAV_SONG = "FAV_SONG";
	public static final String LOCAL_SONG = "LOCAL_SONG";
	public static final String WEIBO_ACCOUNT = "WEIBO_ACCOUNT";
	public DBHelper(Context context) {
		super(context, "download.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS download_info;");
		db.execSQL("DROP TABLE IF EXISTS " + FAV_SONG + ";");
		// These column names must match the constants in Employees.Employee, including the
		// spelling compelete_size.
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
		db.execSQL("create table " + FAV_SONG + "("
				+ "songId integer," + "songName char,"
				+ "ageId integer,"
				+"mp4UrlSmall char,"
				+"mp4UrlBig char,"
				+"preUrlBig char,"
				+"preUrlSmall char,"
				+"star char"
				+")");
		// FAV_SONG and LOCAL_SONG share one column list, and it is written out in both methods, so
		// a column change is needed in all four places to keep fresh and upgraded databases alike.
		db.execSQL("create table " + LOCAL_SONG + "("
				+ "songId integer," + "songName char,"
				+ "ageId integer,"
				+"mp4UrlSmall char,"
				+"mp4UrlBig char,"
				+"preUrlBig char,"
				+"preUrlSmall char,"
				+"star char"
				+")");		
		CreateWeiBoTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are never read: every upgrade drops all tables and recreates
		// them empty.
		db.execSQL("DROP TABLE IF EXISTS download_info;");
		db.execSQL("DROP TABLE IF EXISTS " + FAV_SONG + ";");
		db.execSQL("DROP TABLE IF EXISTS " + LOCAL_SONG + ";");
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
		db.execSQL("create table " + FAV_SONG + "("
				+ "songId integer," + "songName char,"
				+ "ageId integer,"
				+"mp4UrlSmall char,"
				+"mp4UrlBig char,"
				+"preUrlBig char,"
				+"preUrlSmall char,"
				+"star char"
				+")");
		db.execSQL("create table " + LOCAL_SONG + "("
				+ "songId integer," + "songName char,"
				+ "ageId integer,"
				+"mp4UrlSmall char,"
				+"mp4UrlBig char,"
				+"preUrlBig char,"
				+"preUrlSmall char,"
				+"star char"
				+")");		
		CreateWeiBoTable(db);
	}

	/**
	 * Drops the table before creating it, so it can run from onUpgrade as well as onCreate without
	 * a "table already exists" error.
	 */
	private void CreateWeiBoTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + WEIBO_ACCOUNT + ";");
		db.execSQL("create table " + WEIBO_ACCOUNT + "("
				+ "weiboId integer," + "weiboName char,"
				+ "token char,"
				+"tokenSecret char"
				+")");
	}
}
