/*
 * CheckVersionTask calls it from onPostExecute, so it runs on the UI thread.
 */
package com.drabedex.android.songs.task;

/**
 * Screens that start a task: it hands back its type number and 1 for success, 0 for failure.
 */
public interface AsyncUpdate {

	public void updateViews(int asyncUpdateType, int result);
}
