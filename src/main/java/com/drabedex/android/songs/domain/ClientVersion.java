/*
 * Has getters only; CheckVersionTask gets one from NetworkHttpManager.execute and exposes it
 * through getClientVersion.
 */
package com.drabedex.android.songs.domain;

import com.drabedex.android.songs.client.ObjectResponse;

/**
 * The server's client version and the address of its package.
 */
public class ClientVersion extends ObjectResponse {

	private String sversion;
	private String url;

	public String getSversion() {
		return sversion;
	}

	public String getUrl() {
		return url;
	}
}
