/*
 * loadDrawable checks imageCache under its lock. On a miss it starts a thread that fetches the
 * bitmap through HttpConnectionWraper, stores the result in the cache and posts the callback to
 * handler.
 */
package com.drabedex.android.songs.net;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads preview images on their own threads and keeps each one loaded by its url.
 */
public class AsyncImageLoader {

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	private Map<String, Drawable> imageCache = new HashMap<String, Drawable>();
	/**
	 * Bound to the main looper, not the caller's, so loads started from any thread report on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the image when it is loaded already; else null, and callback gets it on the main
	 * thread once it arrives.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		synchronized (imageCache) {
			if (imageCache.containsKey(imageUrl)) {
				return imageCache.get(imageUrl);
			}
		}
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = new HttpConnectionWraper(null, imageUrl).getPicture();
				final Drawable drawable = bitmap == null ? null : new BitmapDrawable(bitmap);
				synchronized (imageCache) {
					imageCache.put(imageUrl, drawable);
				}
				// Posting to the main looper lets the callback touch views, as MyGridViewItem's
				// callback does.
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}
}
