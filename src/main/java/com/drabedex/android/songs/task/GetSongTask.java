/*
 * Fetches one age's song list on a background thread and publishes it in the shared
 * Contast.songList, optionally behind a loading dialog. The request carries method=getSongs as a
 * protocol parameter and the age id as an application parameter. The reply is read into
 * SongListResponse, and onPostExecute dismisses any dialog before passing the result to
 * AsyncUpdate.updateViews.
 */
package com.drabedex.android.songs.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.drabedex.android.songs.R;
import com.drabedex.android.songs.client.ObjectResponse;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.internal.util.ObjectHashMap;
import com.drabedex.android.songs.internal.util.RequestParametersHolder;
import com.drabedex.android.songs.net.NetworkHttpManager;
import com.drabedex.android.songs.util.Contast;

import java.util.List;

/**
 * Fetches the songs of one age (execute(ageId)) into Contast.songList; hands back 1, or 0 when
 * the server can't be had.
 */
public class GetSongTask extends AsyncTask<Integer, Void, Integer> {

	/**
	 * The server's answer: {"songList":[...]}.
	 */
	public static class SongListResponse extends ObjectResponse {
		/**
		 * Read by doInBackground; a null list counts as failure and leaves Contast.songList as it
		 * was.
		 */
		private List<SongEntity> songList;
	}

	private AsyncUpdate asyncUpdate;
	private Context mContext;
	private int asyncUpdateType;
	private boolean showProgressDialog = false;
	private ProgressDialog progressDialog;

	public GetSongTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = context;
		this.asyncUpdateType = asyncUpdateType;
	}

	public void setShowProgressDialog(boolean showProgressDialog) {
		this.showProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		// The flag must be set before execute, because execute runs onPreExecute on the caller's
		// thread before any background work starts.
		if (showProgressDialog) {
			progressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.loading));
		}
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		RequestParametersHolder holder = new RequestParametersHolder();
		ObjectHashMap mustParams = new ObjectHashMap();
		mustParams.put("method", "getSongs");
		holder.setProtocalMustParams(mustParams);
		ObjectHashMap applicationParams = new ObjectHashMap();
		applicationParams.put("ageId", params[0]);
		holder.setApplicationParams(applicationParams);
		try {
			List<SongEntity> songs = NetworkHttpManager.execute(mContext, holder, SongListResponse.class).songList;
			if (songs == null)
				return 0;
			Contast.songList = songs;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Null when no dialog was asked for.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		asyncUpdate.updateViews(asyncUpdateType, result);
	}
}
