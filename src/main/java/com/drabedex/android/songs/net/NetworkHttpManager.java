/*
 * Two static helpers ask ConnectivityManager about the active network. execute turns a request
 * into a query-string url, fetches it through HttpConnectionWraper and reads the JSON with
 * JsonAndroidConverter. Every failure of execute comes out as an ApiException, so callers handle
 * one exception type.
 */
package com.drabedex.android.songs.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabedex.android.songs.R;
import com.drabedex.android.songs.client.ApiException;
import com.drabedex.android.songs.client.ObjectResponse;
import com.drabedex.android.songs.internal.parser.json.JsonAndroidConverter;
import com.drabedex.android.songs.internal.util.ObjectHashMap;
import com.drabedex.android.songs.internal.util.RequestParametersHolder;

import java.net.URLEncoder;
import java.util.Map;

public class NetworkHttpManager {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// No active network gives null and so false; a connected network of any type gives true.
		return info != null && info.isConnected();
	}

	public static boolean isWiFiActive(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * Sends the holder's parameters to the server at R.string.client_url and reads its JSON answer
	 * as clazz.
	 */
	public static <T extends ObjectResponse> T execute(Context context, RequestParametersHolder holder,
			Class<T> clazz) throws ApiException {
		StringBuilder url = new StringBuilder(context.getString(R.string.client_url));
		char sep = '?';
		try {
			// Groups are appended in this fixed order and entries in insertion order, so the
			// must-have protocol parameters always lead. A null group is skipped.
			for (ObjectHashMap params : new ObjectHashMap[] { holder.getProtocalMustParams(),
					holder.getProtocalOptParams(), holder.getApplicationParams() }) {
				if (params == null)
					continue;
				for (Map.Entry<String, Object> param : params.entrySet()) {
					// The first parameter gets '?' and the rest get '&'. Only values are encoded,
					// so method=getVersion becomes ?method=getVersion, and a null value is sent as
					// "null".
					url.append(sep).append(param.getKey()).append('=')
							.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
					sep = '&';
				}
			}
			String content = new HttpConnectionWraper(context, url.toString()).getContent();
			T response = content == null ? null : new JsonAndroidConverter().toResponse(content, clazz);
			if (response == null)
				throw new ApiException("no answer from " + url);
			return response;
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			// 返回内容不是要求的JSON
			throw new ApiException(e.getMessage());
		}
	}
}
