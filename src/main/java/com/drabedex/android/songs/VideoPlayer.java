/*
 * Plays one song's video with play, pause and back buttons. onCreate binds the views, points the
 * VideoView at the file from Tools.songFile and starts it, then reads the sleep setting.
 * sleepRunnable and onDestroy share handler, and the posted stop is removed when the screen is
 * destroyed.
 */
package com.drabedex.android.songs;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.drabedex.android.songs.DBHelper.MySharedPreferences;
import com.drabedex.android.songs.domain.SongEntity;
import com.drabedex.android.songs.util.Tools;

/**
 * Plays a downloaded song (extra SONG_ENTITY_KEY) from the card. With a sleep delay set in the
 * settings it stops and closes after that many seconds.
 */
public class VideoPlayer extends AbsCommonActivity implements View.OnClickListener {

	private VideoView video_player_vv;
	private ImageButton paly_btn, pause_btn, video_back;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer);
		findViews();
		setListeners();
		SongEntity song = (SongEntity) getIntent().getSerializableExtra("SONG_ENTITY_KEY");
		video_player_vv.setVideoPath(Tools.songFile(song));
		video_player_vv.start();
		int sleep = MySharedPreferences.getInstanc(this).getIntConfig("DISTANCT_SLEEP");
		if (sleep > 0) {
			// Seconds become milliseconds in long arithmetic, so a setting of 30 posts the stop
			// 30000 ms later. Nothing is posted for 0, the unset default.
			handler.postDelayed(sleepRunnable, sleep * 1000L);
		}
	}

	@Override
	protected void findViews() {
		video_player_vv = (VideoView) findViewById(R.id.video_player_vv);
		paly_btn = (ImageButton) findViewById(R.id.paly_btn);
		pause_btn = (ImageButton) findViewById(R.id.pause_btn);
		video_back = (ImageButton) findViewById(R.id.video_back);
	}

	@Override
	protected void setListeners() {
		paly_btn.setOnClickListener(this);
		pause_btn.setOnClickListener(this);
		video_back.setOnClickListener(this);
	}

	Runnable sleepRunnable = new Runnable() {
		public void run() {
			video_player_vv.stopPlayback();
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		if (v.equals(paly_btn)) {
			video_player_vv.start();
		} else if (v.equals(pause_btn)) {
			video_player_vv.pause();
		} else if (v.equals(video_back)) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the pending stop here keeps it from calling stopPlayback and finish after the
		// user has already left the screen.
		handler.removeCallbacks(sleepRunnable);
		super.onDestroy();
	}
}
