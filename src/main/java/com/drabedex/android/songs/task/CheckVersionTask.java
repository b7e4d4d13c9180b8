/*
 * doInBackground builds a holder whose only parameter is method=getVersion and calls
 * NetworkHttpManager.execute off the UI thread. onPostExecute then passes the 1 or 0 to the
 * AsyncUpdate, with the type given at construction. clientVersion is written in the background, so
 * getClientVersion returns null before the callback and after a failure.
 */
package com.drabedex.android.songs.task;

import android.content.Context;
import android.os.AsyncTask;

import com.drabedex.android.songs.domain.ClientVersion;
import com.drabedex.android.songs.internal.util.ObjectHashMap;
import com.drabedex.android.songs.internal.util.RequestParametersHolder;
import com.drabedex.android.songs.net.NetworkHttpManager;

/**
 * Asks the server for the client version; hands back 1 with getClientVersion() set, else 0.
 */
public class CheckVersionTask extends AsyncTask<Void, Void, Integer> {

	private AsyncUpdate asyncUpdate;
	private Context mContext;
	private int asyncUpdateType;
	private ClientVersion clientVersion;

	public CheckVersionTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		this.asyncUpdate = asyncUpdate;
		this.mContext = context;
		this.asyncUpdateType = asyncUpdateType;
	}

	public ClientVersion getClientVersion() {
		return clientVersion;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		RequestParametersHolder holder = new RequestParametersHolder();
		ObjectHashMap mustParams = new ObjectHashMap();
		mustParams.put("method", "getVersion");
		holder.setProtocalMustParams(mustParams);
		try {
			clientVersion = NetworkHttpManager.execute(mContext, holder, ClientVersion.class);
			// execute either returns a non-null response or throws, so 1 always comes with
			// clientVersion set.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		asyncUpdate.updateViews(asyncUpdateType, result);
	}
}
