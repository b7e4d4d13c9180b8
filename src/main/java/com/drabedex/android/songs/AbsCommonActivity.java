/*
 * Both hooks are empty here; HelpActivity and VideoPlayer override them and call findViews before
 * setListeners in onCreate.
 */
package com.drabedex.android.songs;

import android.app.Activity;

/**
 * Base of the app's screens: subclasses look up their views in findViews and bind them in
 * setListeners.
 */
public class AbsCommonActivity extends Activity {

	protected void findViews() {
	}

	protected void setListeners() {
	}
}
