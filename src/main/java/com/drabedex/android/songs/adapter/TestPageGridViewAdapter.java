/*
 * Backs one page of a song grid with MyGridViewItem cells, each built with the favourite flag and
 * the hosting Activity; the constructor copies the four songs of the given page the same way
 * PageGridViewAdapter does. Each cell is tagged with its SongEntity, so getView reuses a recycled
 * view only when it already shows that song. A cell's delete listener removes the song and
 * refreshes the grid only when MyGridViewItem reports it as a favourite.
 */
package com.drabedex.android.songs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.drabedex.android.songs.control.MyGridViewItem;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.net.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TestPageGridViewAdapter extends BaseAdapter{

	private Context mContext;
	private AsyncImageLoader asyncImageLoader;
	List<SongEntity> list=new ArrayList<SongEntity>();
	public final int SIZE=4;
	/**
	 * Read only when a cell is built, so setFav affects later cells and existing cells keep their
	 * flag.
	 */
	private boolean isFav=false;
	private Activity activity;
	public TestPageGridViewAdapter(Context context,List<SongEntity> l,int page,GridView gridView,boolean fav,Activity a){
		this.mContext = context;
		this.isFav=fav;
		this.activity=a;
		asyncImageLoader=new AsyncImageLoader();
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
	/**
	 * Holds only the most recently built cell; each getView that builds one overwrites it.
	 */
	MyGridViewItem myViewItem;
	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SongEntity myEntity = list.get(position);
		// A recycled view is returned unchanged only while it holds this position's song; a cell
		// keeps the song it was built with.
		if(convertView==null || convertView.getTag()!=myEntity){
			System.out.println("-----------------------------"+myEntity.getSongName());
			if(isFav){
				myViewItem=new MyGridViewItem(mContext,myEntity,asyncImageLoader,true,activity);
				myViewItem.setFave(isFav);
			}else{
				myViewItem=new MyGridViewItem(mContext,myEntity,asyncImageLoader,false,activity);
			}
			convertView=myViewItem;
			convertView.setTag(myEntity);
			myViewItem.setDelItemListener(new MyGridViewItem.DelItemListeners() {
				@Override
				public void delItem(SongEntity entity,boolean isfav) {
							// list.remove matches by SongEntity.equals and changes only this
							// page's copy, not the list passed to the constructor; e.g. deleting
							// from a 4-song page leaves 3 cells until a new adapter is built.
							if(isfav){
								list.remove(entity);
								notifyDataSetChanged();
							}
				}
			});
		}
		
		return convertView;
	}

}
