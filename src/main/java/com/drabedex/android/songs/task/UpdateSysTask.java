/*
 * Downloads the package named by a ClientVersion url into a qingbao folder on the storage card
 * under a horizontal progress dialog that can't be dismissed, then starts the system installer on
 * it. doInBackground streams the body in 8 KB chunks and publishes the percent done, and
 * onProgressUpdate moves the dialog's bar on the main thread. onPostExecute dismisses the dialog,
 * launches the install only when the result is 1, and always reports the result to
 * AsyncUpdate.updateViews.
 */
package com.drabedex.android.songs.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabedex.android.songs.domain.ClientVersion;
import com.drabedex.android.songs.net.HttpConnectionWraper;
import com.drabedex.android.songs.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads the new package (execute(clientVersion)) to the storage card with a progress dialog,
 * then hands it to the installer.
 */
public class UpdateSysTask extends AsyncTask<ClientVersion, Integer, Integer> {

	private AsyncUpdate asyncUpdate;
	private Context mContext;
	private int asyncUpdateType;
	private ProgressDialog progressDialog;
	/**
	 * Set in doInBackground and read in onPostExecute to build the install intent.
	 */
	private File apkFile;

	public UpdateSysTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = context;
		this.asyncUpdateType = asyncUpdateType;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载新版本");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Integer doInBackground(ClientVersion... params) {
		String url = params[0].getUrl();
		// The file keeps the last path segment of the url; for example, a url ending in /songs.apk
		// gives qingbao/songs.apk on the card.
		apkFile = new File(Tools.getSDPath() + "/qingbao", Tools.fileName(url));
		HttpURLConnection connection = new HttpConnectionWraper(mContext, url).getConnection();
		try {
			apkFile.getParentFile().mkdirs();
			// Any status other than 200 returns 0 before a byte is written; the finally block
			// still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return 0;
			int total = connection.getContentLength();
			InputStream is = connection.getInputStream();
			OutputStream os = new FileOutputStream(apkFile);
			byte[] buffer = new byte[8 * 1024];
			int length, count = 0;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
				count += length;
				// Percent of the Content-Length; for example, 409600 of 819200 bytes publishes 50.
				publishProgress(count * 100 / total);
			}
			os.close();
			is.close();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		progressDialog.dismiss();
		if (result == 1) {
			// 安装新版本
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			// Needed for startActivity when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
		asyncUpdate.updateViews(asyncUpdateType, result);
	}
}
