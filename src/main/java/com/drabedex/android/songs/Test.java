/*
 * Opens a screen whose WebView, with caching turned off, loads a fixed web address each time the
 * activity is created.
 */
package com.drabedex.android.songs;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Test extends AbsCommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		WebView wv = (WebView)findViewById(R.id.explorerWindow);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.loadUrl("http://www.baidu.com");
		
	}

}
