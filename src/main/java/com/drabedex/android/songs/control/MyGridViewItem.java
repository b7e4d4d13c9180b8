/*
 * Inflates main_gridview_item into itself and wires two taps. The background opens VideoPlayer
 * with the song as SONG_ENTITY_KEY, and the delete image removes the song. The preview comes from
 * the shared AsyncImageLoader: it is shown at once if cached, or set later by the callback.
 * setFave toggles the delete image and the isFav flag that is passed on to the listener.
 */
package com.drabedex.android.songs.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabedex.android.songs.R;
import com.drabedex.android.songs.VideoPlayer;
import com.drabedex.android.songs.dao.Dao;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.net.AsyncImageLoader;
import com.drabedex.android.songs.util.Tools;

import java.io.File;

/**
 * A song's cell: a tap plays it; in fav mode its delete button removes it from the favourites and
 * from the card.
 */
public class MyGridViewItem extends LinearLayout implements View.OnClickListener {

	/**
	 * Called after the song is gone from the favourites table and from its file, with the song and
	 * the cell's fav flag.
	 */
	public interface DelItemListeners {
		public void delItem(SongEntity entity, boolean isfav);
	}

	private SongEntity song;
	private Activity activity;
	private boolean isFav;
	private DelItemListeners delItemListener;
	private View gridview_item_bg;
	private ImageView item_img_bg, item_del_img;

	public MyGridViewItem(Context context, SongEntity song, AsyncImageLoader imageLoader, boolean fav,
			Activity activity) {
		super(context);
		this.song = song;
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.main_gridview_item, this);
		gridview_item_bg = findViewById(R.id.gridview_item_bg);
		item_img_bg = (ImageView) findViewById(R.id.item_img_bg);
		item_del_img = (ImageView) findViewById(R.id.item_del_img);
		gridview_item_bg.setOnClickListener(this);
		item_del_img.setOnClickListener(this);
		// Must run after the views are found, since it sets item_del_img's visibility.
		setFave(fav);
		Drawable d = imageLoader.loadDrawable(song.getPreUrlSmall(), new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				if (imageDrawable != null) {
					item_img_bg.setBackgroundDrawable(imageDrawable);
				}
			}
		});
		// A non-null return is a cached image, and no callback follows for it, so it is set here.
		if (d != null) {
			item_img_bg.setBackgroundDrawable(d);
		}
	}

	public void setFave(boolean fav) {
		this.isFav = fav;
		item_del_img.setVisibility(fav ? View.VISIBLE : View.GONE);
	}

	public void setDelItemListener(DelItemListeners delItemListener) {
		this.delItemListener = delItemListener;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(item_del_img)) {
			// The row is deleted before the file, and the listener hears last, so the listener
			// sees the song already gone.
			new Dao(getContext()).delFavSong(song);
			new File(Tools.songFile(song)).delete();
			if (delItemListener != null) {
				delItemListener.delItem(song, isFav);
			}
		} else {
			Intent intent = new Intent(activity, VideoPlayer.class);
			intent.putExtra("SONG_ENTITY_KEY", song);
			activity.startActivity(intent);
		}
	}
}
