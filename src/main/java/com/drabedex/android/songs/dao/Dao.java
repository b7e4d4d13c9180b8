/*
 * Each method opens its own database from DBHelper, does one job and closes it, and all methods
 * are synchronized on the Dao instance. Songs pass through songValues and querySongs, which map
 * the same eight columns in both directions, so a column added to one must be added to the other.
 * The download_info methods serve Downloader: saveInfos records the ranges once, updataInfos moves
 * one range's completed size, getInfos reads them back, and delete clears them when the file is
 * whole.
 */
package com.drabedex.android.songs.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabedex.android.songs.DBHelper.DBHelper;
import com.drabedex.android.songs.DBHelper.Employees.Employee;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.icss.service.Downloader.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes download.db: the songs saved per age, the favourites and download progress.
 */
public class Dao {

	private DBHelper dbHelper;

	public Dao(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * Replaces the songs saved for this age.
	 */
	public synchronized void saveLocalSong(List<SongEntity> list, String ageId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The delete and the inserts run in one transaction. If anything throws before
		// setTransactionSuccessful, endTransaction rolls back and the age keeps its old songs
		// rather than half a list.
		db.beginTransaction();
		try {
			db.delete(DBHelper.LOCAL_SONG, "ageId=?", new String[] { ageId });
			for (SongEntity song : list) {
				db.insert(DBHelper.LOCAL_SONG, null, songValues(song));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public synchronized List<SongEntity> queryAllSong(String ageId) {
		return querySongs(DBHelper.LOCAL_SONG, "ageId=?", new String[] { ageId });
	}

	public synchronized List<SongEntity> getFavSong() {
		return querySongs(DBHelper.FAV_SONG, null, null);
	}

	/**
	 * Adds a downloaded song to the favourites, once.
	 */
	public synchronized void saveFavSong(SongEntity song) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String[] args = { String.valueOf(song.getSongId()) };
		// Deleting by songId first turns the insert into a replace: saving song 7 twice leaves one
		// row with the latest values.
		db.delete(DBHelper.FAV_SONG, "songId=?", args);
		db.insert(DBHelper.FAV_SONG, null, songValues(song));
		db.close();
	}

	public synchronized void delFavSong(SongEntity song) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete(DBHelper.FAV_SONG, "songId=?", new String[] { String.valueOf(song.getSongId()) });
		db.close();
	}

	/**
	 * The recorded ranges of a download, in thread order; empty when none is recorded.
	 */
	public synchronized List<DownloadInfo> getInfos(String url) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Sorted by thread_id, so the range ending at the last byte comes last, and Downloader
		// reads the file size from it.
		Cursor cursor = db.query("download_info", new String[] { Employee.thread_id, Employee.start_pos,
				Employee.end_pos, Employee.compelete_size }, Employee.url + "=?", new String[] { url },
				null, null, Employee.thread_id);
		while (cursor.moveToNext()) {
			// Columns are read by position, in the projection's order: thread_id, start_pos,
			// end_pos, compelete_size.
			list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
					cursor.getInt(3), url));
		}
		cursor.close();
		db.close();
		return list;
	}

	public synchronized void saveInfos(List<DownloadInfo> infos) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (DownloadInfo info : infos) {
			ContentValues values = new ContentValues();
			values.put(Employee.thread_id, info.threadId);
			values.put(Employee.start_pos, info.startPos);
			values.put(Employee.end_pos, info.endPos);
			values.put(Employee.compelete_size, info.compeleteSize);
			values.put(Employee.url, info.url);
			db.insert("download_info", null, values);
		}
		db.close();
	}

	/**
	 * Downloader calls this after every buffer it writes. A stop between a write and this update
	 * leaves the stored size one buffer behind, so the resumed download refetches that buffer.
	 */
	public synchronized void updataInfos(int threadId, int compeleteSize, String url) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Employee.compelete_size, compeleteSize);
		// Matches on both thread_id and url, because every download numbers its ranges from 0.
		db.update("download_info", values, Employee.thread_id + "=? and " + Employee.url + "=?",
				new String[] { String.valueOf(threadId), url });
		db.close();
	}

	public synchronized void delete(String url) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("download_info", Employee.url + "=?", new String[] { url });
		db.close();
	}

	/**
	 * selection and args go straight to query; null for both reads the whole table, as getFavSong
	 * does.
	 */
	private List<SongEntity> querySongs(String table, String selection, String[] args) {
		List<SongEntity> list = new ArrayList<SongEntity>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(table, null, selection, args, null, null, null);
		while (cursor.moveToNext()) {
			SongEntity song = new SongEntity();
			// Columns are looked up by name, so the table's column order does not matter here.
			song.setSongId(cursor.getInt(cursor.getColumnIndex("songId")));
			song.setSongName(cursor.getString(cursor.getColumnIndex("songName")));
			song.setAgeId(cursor.getInt(cursor.getColumnIndex("ageId")));
			song.setMp4UrlSmall(cursor.getString(cursor.getColumnIndex("mp4UrlSmall")));
			song.setMp4UrlBig(cursor.getString(cursor.getColumnIndex("mp4UrlBig")));
			song.setPreUrlBig(cursor.getString(cursor.getColumnIndex("preUrlBig")));
			song.setPreUrlSmall(cursor.getString(cursor.getColumnIndex("preUrlSmall")));
			song.setStar(cursor.getString(cursor.getColumnIndex("star")));
			list.add(song);
		}
		cursor.close();
		db.close();
		return list;
	}

	private ContentValues songValues(SongEntity song) {
		ContentValues values = new ContentValues();
		values.put("songId", song.getSongId());
		values.put("songName", song.getSongName());
		values.put("ageId", song.getAgeId());
		values.put("mp4UrlSmall", song.getMp4UrlSmall());
		values.put("mp4UrlBig", song.getMp4UrlBig());
		values.put("preUrlBig", song.getPreUrlBig());
		values.put("preUrlSmall", song.getPreUrlSmall());
		values.put("star", song.getStar());
		return values;
	}
}
