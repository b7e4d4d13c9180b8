/*
 * ShareView reads all three fields: the icon and name fill the grid cell, the name titles the
 * chooser, and weibo_id picks the share text.
 */
package com.drabedex.android.songs.domain;

import com.drabedex.android.songs.entity.AbsEntity;

/**
 * One share target of the share panel: its id, name and icon.
 */
public class WeiboEntity extends AbsEntity {

	private int weibo_id;
	private String weibo_name;
	/**
	 * A drawable resource id, bound through SimpleAdapter as an image.
	 */
	private int item_resource;

	public int getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(int weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getWeibo_name() {
		return weibo_name;
	}

	public void setWeibo_name(String weibo_name) {
		this.weibo_name = weibo_name;
	}

	public int getItem_resource() {
		return item_resource;
	}

	public void setItem_resource(int item_resource) {
		this.item_resource = item_resource;
	}
}
