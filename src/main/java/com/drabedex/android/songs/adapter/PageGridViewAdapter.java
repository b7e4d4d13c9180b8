/*
 * Backs one page of a paged song grid: the constructor copies the SIZE (4) songs of the given
 * page, and getView binds each cell's thumbnail and tap handling. A tap plays the song in
 * VideoPlayer when its file is already on disk; otherwise it starts a DownVideoTask and shows
 * progress in the cell. While Contast.isDownLoadStatu is set, a tap only shows a busy toast. Cells
 * are found again by tag: the ImageView carries its preview URL and the ProgressBar its small MP4
 * URL, so async callbacks locate them through gridView.findViewWithTag. The latest download sits
 * in a static field so stopDownLoadSong can cancel it from any page.
 */
package com.drabedex.android.songs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drabedex.android.songs.MainActivity;
import com.drabedex.android.songs.R;
import com.drabedex.android.songs.VideoPlayer;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.net.AsyncImageLoader;
import com.drabedex.android.songs.task.DownVideoTask;
import com.drabedex.android.songs.util.Contast;
import com.drabedex.android.songs.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class PageGridViewAdapter extends BaseAdapter{

	private static final int LOAD_STATU=0;
	private Context mContext;
	private GridView gridView;
	private AsyncImageLoader asyncImageLoader;
	List<SongEntity> list=new ArrayList<SongEntity>();
	/**
	 * Static, so one field is shared by all adapter instances; each new download replaces it, so
	 * only the latest can be cancelled.
	 */
	private static DownVideoTask downTask;
	public final int SIZE=4;
	public PageGridViewAdapter(Context context,List<SongEntity> l,int page,GridView gridView){
		this.mContext = context;
		this.gridView=gridView;
		asyncImageLoader=new AsyncImageLoader();
		// Page p covers indices p*4 to p*4+3; e.g. page 2 of a 10-song list gets indices 8 and 9,
		// and a page past the end yields an empty adapter.
		int start=page*SIZE;
		int end=start+SIZE;
		for (int i = start; i < l.size() && i<end; i++) {
			list.add(l.get(i));
		}
	}
	@Override
	public int getCount() {
		
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {

        return list.get(position);  
	}
	
	@Override
	public long getItemId(int position) {
		
        return position;  
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SongEntity myEntity = list.get(position);
		// A recycled view is reused as it is; the listener and tags set below rebind it to this
		// position's song.
		if(convertView==null){
			System.out.println("-----------------------------"+myEntity.getSongName());
			convertView = LayoutInflater.from(mContext).inflate(R.layout.main_gridview_item, parent, false);
		}
		RelativeLayout gridview_item_bg=(RelativeLayout)convertView.findViewById(R.id.gridview_item_bg);
		// The listener captures myEntity, so it must be set on every call and not only on inflate,
		// or a recycled cell would act on its old song.
		gridview_item_bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Contast.isDownLoadStatu){
					handler.sendEmptyMessage(LOAD_STATU);
				}else{
					String filePath=Tools.songFile(myEntity);
					if(Tools.isFileExist(filePath)){
						Intent intent=new Intent(mContext,VideoPlayer.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("SONG_ENTITY_KEY", myEntity);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else{
						// Looked up by tag through the grid rather than from convertView;
						// findViewWithTag returns null when no attached view carries this URL.
						ProgressBar progressBar = (ProgressBar)gridView.findViewWithTag(myEntity.getMp4UrlSmall());
						progressBar.setVisibility(View.VISIBLE);
						// The cast requires the adapter's context to be a MainActivity, otherwise
						// it throws ClassCastException.
						downTask = new DownVideoTask((MainActivity)mContext,mContext,1);
						downTask.execute(myEntity);
						downTask.setUpdateProgress(new DownVideoTask.UpdateProgressBar() {
							public void updateProgress(int count,String url){
								try {
									// Each progress report waits 800 ms before the bar is updated.
									Thread.sleep(800);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								ProgressBar progressBar = (ProgressBar)gridView.findViewWithTag(url);
								progressBar.setProgress(count);
							}
						    public void progressFinish(String url){	
						    	ProgressBar progressBar = (ProgressBar)gridView.findViewWithTag(url);
						    	progressBar.setVisibility(View.GONE);
						    	Toast.makeText(mContext, myEntity.getSongName()+"下载完成!", Toast.LENGTH_LONG).show();
						    }
						    @Override
						    public void isLoadNow(String action) {
						    	// Called when a download is already running; the action string is
						    	// not read.
						    	handler.sendEmptyMessage(LOAD_STATU);
						    }
						});
					}
				}
			}
		});
		
		ImageView item_bg = ((ImageView)convertView.findViewById(R.id.item_img_bg));
		ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.item_progressbar);
		if(myEntity!=null){
			// Tagging before loadDrawable lets imageLoaded find the cell by URL, and if the cell
			// has since been rebound to another song, the lookup finds whichever cell now shows
			// that URL, if any.
			item_bg.setTag(myEntity.getPreUrlSmall());
			Drawable d = asyncImageLoader.loadDrawable(myEntity.getPreUrlSmall(), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					ImageView imageViewByTag = (ImageView)gridView.findViewWithTag(imageUrl);
	    			if(imageDrawable!=null){
	    				imageViewByTag.setBackgroundDrawable(imageDrawable);
	    			}
				}
			});
			// A drawable returned directly is set now, and imageLoaded sets one delivered through
			// the callback.
			if(d!=null){
				item_bg.setBackgroundDrawable(d);
			}
			progressBar.setTag(myEntity.getMp4UrlSmall());
		}
		return convertView;
	}

	/**
	 * Handler() binds to the Looper of the thread that builds the adapter, so toasts requested
	 * from the download listener run on that thread.
	 */
	Handler handler =new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_STATU:
				Toast.makeText(mContext, "不要急有其它文件在下载.",Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, and it does
			// nothing here.
			return false;
		}
	});
	/**
	 * Cancels with interruption; it does nothing when no download has been started since the class
	 * was loaded.
	 */
	public static void stopDownLoadSong(){
		if(downTask!=null){
			downTask.cancel(true);
		}
	}
}
