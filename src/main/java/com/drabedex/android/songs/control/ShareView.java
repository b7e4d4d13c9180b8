/*
 * Turns the WeiboEntity list into icon and name maps for a SimpleAdapter grid inflated from
 * share_activity. A tap looks up the target by position in the same list, so the grid and weibos
 * must keep one order. The tap then fires a plain-text ACTION_SEND through a chooser titled with
 * the target's name.
 */
package com.drabedex.android.songs.control;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.drabedex.android.songs.R;
import com.drabedex.android.songs.domain.WeiboEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share panel: one cell a target; a tap shares the app's text through that target's chooser.
 */
public class ShareView extends LinearLayout {

	public ShareView(final Context context, final List<WeiboEntity> weibos, int width, int height) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.share_activity, this);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (WeiboEntity weibo : weibos) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("icon", weibo.getItem_resource());
			item.put("name", weibo.getWeibo_name());
			items.add(item);
		}
		GridView share_page_gridview = (GridView) findViewById(R.id.share_page_gridview);
		// The "icon" and "name" keys map in order onto share_item and text1 in each cell.
		// SimpleAdapter sets an int bound to an ImageView as its image resource.
		share_page_gridview.setAdapter(new SimpleAdapter(context, items, R.layout.share_item,
				new String[] { "icon", "name" }, new int[] { R.id.share_item, R.id.text1 }));
		share_page_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WeiboEntity weibo = weibos.get(position);
				// 腾讯微博 (id 2) 有自己的分享内容
				int content = weibo.getWeibo_id() == 2 ? R.string.share_tencent_content : R.string.share_sina_content;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Only the text differs by target; the chooser still offers every app that accepts
				// plain text.
				intent.putExtra(Intent.EXTRA_TEXT, context.getString(content));
				context.startActivity(Intent.createChooser(intent, weibo.getWeibo_name()));
			}
		});
	}
}
