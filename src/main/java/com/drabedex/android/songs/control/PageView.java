package com.drabedex.android.songs.control;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabedex.android.songs.MyApplication;
import com.drabedex.android.songs.R;
import com.drabedex.android.songs.adapter.PageGridViewAdapter;
import com.drabedex.android.songs.adapter.TestPageGridViewAdapter;
import com.drabedex.android.songs.domain.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows songs four to a page; a fling to the left or right moves to the next or previous page.
 */
public class PageView extends LinearLayout {

	private static final int SIZE = 4;
	private Context mContext;
	private Activity activity;
	// 自己的副本：MainActivity 会清空并重新填充它传来的列表
	private List<SongEntity> list = new ArrayList<SongEntity>();
	private boolean isFav;
	private int page = 0;
	private GridView page_gridview;
	private LinearLayout page_scr_bottom;
	private GestureDetector gestureDetector;

	public PageView(Context context, List<SongEntity> songs, int width, int height, boolean fav,
			Activity activity) {
		super(context);
		this.mContext = context;
		this.activity = activity;
		this.isFav = fav;
		list.addAll(songs);
		LayoutInflater.from(context).inflate(R.layout.page_view, this);
		page_gridview = (GridView) findViewById(R.id.page_gridview);
		page_scr_bottom = (LinearLayout) findViewById(R.id.page_scr_bottom);
		// 屏幕高度减去顶部、年龄段和底部布局
		page_gridview.getLayoutParams().height = height - MyApplication.newheight;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				showPage(e1.getX() > e2.getX() ? page + 1 : page - 1);
				return true;
			}
		});
		showPage(0);
	}

	public void setFav(boolean fav) {
		this.isFav = fav;
		showPage(page);
	}

	/**
	 * Every touch also goes to the gesture detector, so a fling over a cell turns the page.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void showPage(int newPage) {
		int count = (list.size() + SIZE - 1) / SIZE;
		if (newPage < 0 || (newPage >= count && newPage > 0))
			return;
		page = newPage;
		if (isFav) {
			page_gridview.setAdapter(new TestPageGridViewAdapter(mContext, list, page, page_gridview, true, activity));
		} else {
			page_gridview.setAdapter(new PageGridViewAdapter(mContext, list, page, page_gridview));
		}
		// 页码指示
		page_scr_bottom.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(mContext);
			dot.setImageResource(i == page ? R.drawable.dot_highlight : R.drawable.dot);
			page_scr_bottom.addView(dot);
		}
	}
}
