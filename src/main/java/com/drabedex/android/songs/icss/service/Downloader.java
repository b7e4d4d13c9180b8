/*
 * download takes the saved ranges from Dao, or asks the server for the size and records new equal
 * ranges. It then sizes the local file and fetches each unfinished range with an HTTP Range
 * request, writing at that range's offset. Progress goes to the database and the listener after
 * every buffer. state is shared with pause, and the read loop stops at its next check.
 */
package com.drabedex.android.songs.icss.service;

import android.content.Context;

import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.net.HttpConnectionWraper;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one url to one file in threadcount byte ranges, one after another. Each range's
 * progress is kept in download_info, so a paused or failed download goes on from there.
 */
public class Downloader {

	public interface ProgressListener {
		public void onProgress(int compeleteSize, int fileSize);
	}

	/**
	 * One row of download_info.
	 */
	public static class DownloadInfo {
		public int threadId, startPos, endPos, compeleteSize;
		public String url;

		public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
			this.url = url;
		}
	}

	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;
	private volatile int state = INIT;
	private String urlstr;
	private String localfile;
	private int threadcount;
	private Context context;
	private Dao dao;

	public Downloader(String urlstr, String localfile, int threadcount, Context context) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		this.context = context;
		dao = new Dao(context);
	}

	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	public void pause() {
		state = PAUSE;
	}

	/**
	 * Runs on the caller's thread until the file is whole (true), or it is paused or fails (false).
	 */
	public boolean download(ProgressListener listener) {
		state = DOWNLOADING;
		RandomAccessFile file = null;
		try {
			List<DownloadInfo> infos = dao.getInfos(urlstr);
			if (infos.isEmpty()) {
				infos = newInfos();
			}
			// The last range ends at the last byte, so its endPos + 1 is the size: a range ending
			// at 999 means 1000 bytes.
			int fileSize = infos.get(infos.size() - 1).endPos + 1;
			int compeleteSize = 0;
			for (DownloadInfo info : infos) {
				compeleteSize += info.compeleteSize;
			}
			file = new RandomAccessFile(localfile, "rwd");
			// setLength fixes the size up front so each range can be written at its own offset.
			// "rwd" makes each write reach storage synchronously.
			file.setLength(fileSize);
			byte[] buffer = new byte[8 * 1024];
			for (DownloadInfo info : infos) {
				// A finished range has compeleteSize = endPos - startPos + 1, which puts start one
				// past endPos, so the range is skipped.
				int start = info.startPos + info.compeleteSize;
				if (start > info.endPos)
					continue;
				HttpURLConnection connection = new HttpConnectionWraper(context, urlstr).getConnection();
				connection.setRequestProperty("Range", "bytes=" + start + "-" + info.endPos);
				// Any answer but 206 Partial Content ends the download with false, for example a
				// 200 from a server that ignores Range. The recorded progress stays.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
					return false;
				InputStream is = connection.getInputStream();
				file.seek(start);
				int length;
				try {
					// state is checked before each read, so after a pause at most the buffer
					// already read is written and recorded.
					while (state == DOWNLOADING && (length = is.read(buffer)) != -1) {
						file.write(buffer, 0, length);
						info.compeleteSize += length;
						compeleteSize += length;
						dao.updataInfos(info.threadId, info.compeleteSize, urlstr);
						listener.onProgress(compeleteSize, fileSize);
					}
				} finally {
					is.close();
					connection.disconnect();
				}
				if (state != DOWNLOADING)
					return false;
			}
			// 下载完成，删除进度记录
			dao.delete(urlstr);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Only DOWNLOADING is reset to INIT. After a pause, state stays PAUSE and
			// isdownloading stays false until the next download call.
			state = state == DOWNLOADING ? INIT : state;
			try {
				if (file != null)
					file.close();
			} catch (Exception e) {
				//if close failed, do nothing
			}
		}
	}

	/**
	 * Asks the server for the file's size and records threadcount equal ranges of it.
	 */
	private List<DownloadInfo> newInfos() throws Exception {
		HttpURLConnection connection = new HttpConnectionWraper(context, urlstr).getConnection();
		int fileSize = connection.getContentLength();
		connection.disconnect();
		if (fileSize <= 0)
			throw new Exception("no size for " + urlstr);
		List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
		// Integer division leaves the remainder to the last range: 1003 bytes over 3 threads give
		// 0-333, 334-667 and 668-1002.
		int range = fileSize / threadcount;
		for (int i = 0; i < threadcount; i++) {
			int end = i == threadcount - 1 ? fileSize - 1 : (i + 1) * range - 1;
			infos.add(new DownloadInfo(i, i * range, end, 0, urlstr));
		}
		dao.saveInfos(infos);
		return infos;
	}
}
