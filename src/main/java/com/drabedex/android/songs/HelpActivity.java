/*
 * Shows one help image at a time as the background of help_layout, and page indexes HELP_PAGES.
 * onClick keeps page within 0 to length-1 and then repaints. onCreate must find views and set
 * listeners before painting page 0, because both steps use the fields that findViews fills.
 */
package com.drabedex.android.songs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The help pages, moved between with the left and right buttons.
 */
public class HelpActivity extends AbsCommonActivity implements View.OnClickListener {

	private static final int[] HELP_PAGES = { R.drawable.help1, R.drawable.help2, R.drawable.help3 };
	private int page = 0;
	private LinearLayout help_layout;
	private ImageButton help_left_btn, help_right_btn, colse_help_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		findViews();
		setListeners();
		help_layout.setBackgroundResource(HELP_PAGES[page]);
	}

	@Override
	protected void findViews() {
		help_layout = (LinearLayout) findViewById(R.id.help_layout);
		help_left_btn = (ImageButton) findViewById(R.id.help_left_btn);
		help_right_btn = (ImageButton) findViewById(R.id.help_right_btn);
		colse_help_btn = (ImageButton) findViewById(R.id.colse_help_btn);
	}

	@Override
	protected void setListeners() {
		help_left_btn.setOnClickListener(this);
		help_right_btn.setOnClickListener(this);
		colse_help_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The bounds checks stop the arrows at the ends. Left on page 0, or right on page 2, falls
		// through every branch and just repaints the same page.
		if (v.equals(help_left_btn) && page > 0) {
			page--;
		} else if (v.equals(help_right_btn) && page < HELP_PAGES.length - 1) {
			page++;
		} else if (v.equals(colse_help_btn)) {
			finish();
		}
		help_layout.setBackgroundResource(HELP_PAGES[page]);
	}
}
