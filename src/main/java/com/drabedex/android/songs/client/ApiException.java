/*
 * Carries only a message. NetworkHttpManager.execute throws it, and wraps other failures' messages
 * in it.
 */
package com.drabedex.android.songs.client;

/**
 * A request that got no answer, or one that could not be read.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
