/*
 * Downloads one song's small video into a ".part" file beside its final place, renames it into
 * place only when the downloader reports it whole, and then saves the song as a favourite.
 * onPreExecute checks the network and raises the shared Contast.isDownLoadStatu flag, and
 * onPostExecute or onCancelled lowers it again. doInBackground refuses a url whose registered
 * Downloader is still running. Progress goes to the optional UpdateProgressBar, and 1 or 0 goes to
 * AsyncUpdate.updateViews with the constructor's type.
 */
package com.drabedex.android.songs.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drabedex.android.songs.DBHelper.MySharedPreferences;
import com.drabedex.android.songs.MyApplication;
import com.drabedex.android.songs.R;
import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.icss.service.Downloader;
import com.drabedex.android.songs.net.NetworkHttpManager;
import com.drabedex.android.songs.util.Contast;
import com.drabedex.android.songs.util.Tools;

import java.io.File;

/**
 * Downloads a song's small video (execute(song)) to the card, where PageGridViewAdapter looks for
 * it, and adds the song to the favourites when it is whole. One download runs at a time.
 */
public class DownVideoTask extends AsyncTask<SongEntity, Integer, Integer> {

	/**
	 * Callbacks keyed by the song's small-video url: isLoadNow fires when that url is already
	 * downloading, and progressFinish fires only after a whole file has been renamed into place.
	 */
	public interface UpdateProgressBar {
		// 下载进度，百分比；在下载线程上调用
		public void updateProgress(int count, String url);

		public void progressFinish(String url);

		public void isLoadNow(String action);
	}

	private AsyncUpdate asyncUpdate;
	private Context mContext;
	private int asyncUpdateType;
	/**
	 * Volatile because the download thread reads it while the setter may run on the main thread.
	 */
	private volatile UpdateProgressBar updateProgress;
	private String url;
	/**
	 * Set only when onPreExecute refuses the download, so that onCancelled can tell that refusal
	 * apart from a stop during the download.
	 */
	private boolean refused = false;

	public DownVideoTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = context;
		this.asyncUpdateType = asyncUpdateType;
	}

	public void setUpdateProgress(UpdateProgressBar updateProgress) {
		this.updateProgress = updateProgress;
	}

	/**
	 * Off Wi-Fi, a download runs only when the settings allow 3G.
	 */
	@Override
	protected void onPreExecute() {
		if (!NetworkHttpManager.isWiFiActive(mContext)
				&& !MySharedPreferences.getInstanc(mContext).getBoolConfig("IS3G")) {
			Toast.makeText(mContext, R.string.no_wifi_tip, Toast.LENGTH_LONG).show();
			refused = true;
			// cancel(false) keeps doInBackground from running, so the task ends in onCancelled
			// instead of onPostExecute.
			cancel(false);
			return;
		}
		Contast.isDownLoadStatu = true;
	}

	@Override
	protected Integer doInBackground(SongEntity... params) {
		final SongEntity song = params[0];
		url = song.getMp4UrlSmall();
		// A Downloader still downloading under the same url means the song was tapped again; the
		// task reports isLoadNow and returns 0 without touching any file.
		Downloader running = MyApplication.getInstance().downloaderMap().get(url);
		if (running != null && running.isdownloading()) {
			if (updateProgress != null)
				updateProgress.isLoadNow(url);
			return 0;
		}
		File file = new File(Tools.songFile(song));
		file.getParentFile().mkdirs();
		// 未下载完的文件另存，播放前只认完整的文件
		File part = new File(file.getPath() + ".part");
		final Downloader downloader = new Downloader(url, part.getPath(), 2, mContext);
		MyApplication.getInstance().addDownloader(url, downloader);
		boolean whole = downloader.download(new Downloader.ProgressListener() {
			private int percent = -1;

			@Override
			public void onProgress(int compeleteSize, int fileSize) {
				// stopDownLoadSong cancels the task; the download stops at its next chunk
				if (isCancelled())
					downloader.pause();
				// The multiplication is done as a long so that large byte counts can't overflow an
				// int before the division; for example, 1500000 of 3000000 bytes gives 50. Only a
				// change of whole percent reaches the listener.
				int count = (int) (compeleteSize * 100L / fileSize);
				if (count != percent && updateProgress != null) {
					percent = count;
					updateProgress.updateProgress(count, url);
				}
			}
		});
		// A partial download or a failed rename returns 0 and leaves the .part file, so the song
		// becomes a favourite only once its file is in place.
		if (!whole || !part.renameTo(file))
			return 0;
		new Dao(mContext).saveFavSong(song);
		return 1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		Contast.isDownLoadStatu = false;
		if (result == 1 && updateProgress != null) {
			updateProgress.progressFinish(url);
		}
		asyncUpdate.updateViews(asyncUpdateType, result);
	}

	@Override
	protected void onCancelled() {
		// a refused task never set the flag, which may be another download's by now
		if (!refused)
			Contast.isDownLoadStatu = false;
	}
}
