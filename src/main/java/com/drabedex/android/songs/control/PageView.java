/*
 * Builds one page_view per four songs into the flipper. Each page has a grid adapter for its page
 * number and a row of dots marking its position. The constructor copies the songs, sets up the
 * fling detector and calls setFav, which is also how the pages are rebuilt. dispatchTouchEvent
 * feeds the detector before the children get the touch.
 */
package com.drabedex.android.songs.control;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.drabedex.android.songs.MyApplication;
import com.drabedex.android.songs.R;
import com.drabedex.android.songs.adapter.PageGridViewAdapter;
import com.drabedex.android.songs.adapter.TestPageGridViewAdapter;
import com.drabedex.android.songs.domain.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows songs four to a page, each page its own grid; a fling to the left or right moves to the
 * next or previous page.
 */
public class PageView extends ViewFlipper {

	private static final int SIZE = 4;
	private Context mContext;
	private Activity activity;
	// 自己的副本：MainActivity 会清空并重新填充它传来的列表
	private List<SongEntity> list = new ArrayList<SongEntity>();
	private int height;
	private GestureDetector gestureDetector;

	public PageView(Context context, List<SongEntity> songs, int width, int height, boolean fav,
			Activity activity) {
		super(context);
		this.mContext = context;
		this.activity = activity;
		this.height = height;
		list.addAll(songs);
		// a hidden page is neither measured nor filled, so its cells are made when it shows
		setMeasureAllChildren(false);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A finger moving right to left (start x greater than end x) goes forward. The
				// child-index checks stop at the first and last page, where showNext and
				// showPrevious would otherwise wrap around.
				if (e1.getX() > e2.getX() && getDisplayedChild() < getChildCount() - 1) {
					showNext();
				} else if (e1.getX() < e2.getX() && getDisplayedChild() > 0) {
					showPrevious();
				}
				return true;
			}
		});
		setFav(fav);
	}

	/**
	 * Builds the pages anew; in fav mode their cells can be deleted.
	 */
	public void setFav(boolean fav) {
		removeAllViews();
		// Ceiling division with a floor of one page: 9 songs give (9+3)/4 = 3 pages, and 0 songs
		// still give one empty page.
		int count = Math.max(1, (list.size() + SIZE - 1) / SIZE);
		for (int page = 0; page < count; page++) {
			View pageView = LayoutInflater.from(mContext).inflate(R.layout.page_view, this, false);
			GridView page_gridview = (GridView) pageView.findViewById(R.id.page_gridview);
			// 屏幕高度减去顶部、年龄段和底部布局
			page_gridview.getLayoutParams().height = height - MyApplication.newheight;
			if (fav) {
				// Both adapters are handed the full list and this page's index, not a slice. Fav
				// mode uses the adapter whose cells can be deleted.
				page_gridview.setAdapter(new TestPageGridViewAdapter(mContext, list, page, page_gridview, true, activity));
			} else {
				page_gridview.setAdapter(new PageGridViewAdapter(mContext, list, page, page_gridview));
			}
			// 页码指示
			LinearLayout page_scr_bottom = (LinearLayout) pageView.findViewById(R.id.page_scr_bottom);
			// Every page carries its own full set of count dots, with only the one at its own
			// index highlighted. Page 2 of 3 therefore shows dot, highlight, dot.
			for (int i = 0; i < count; i++) {
				ImageView dot = new ImageView(mContext);
				dot.setImageResource(i == page ? R.drawable.dot_highlight : R.drawable.dot);
				page_scr_bottom.addView(dot);
			}
			addView(pageView);
		}
	}

	/**
	 * Every touch also goes to the gesture detector, so a fling over a cell turns the page.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
