// Stand-in for the ad SDK's "more" screen, which can't be had here: a plain screen that says so.
package com.argtfuqian;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HDKActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("更多应用 (ad SDK stand-in)");
		setContentView(text);
	}
}
