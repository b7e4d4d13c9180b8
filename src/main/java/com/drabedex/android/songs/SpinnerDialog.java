/*
 * Presents a title-less dialog, built from the set_activity layout, for choosing one of four
 * DISTANCT_SLEEP values and toggling the IS3G flag. The constructor looks up each control and
 * marks the stored sleep value with its hook image. It then points every control at this dialog's
 * onClick and installs the view last. Each choice is written through MySharedPreferences as soon
 * as it is tapped, with no separate confirm step, and the finish button only dismisses.
 */
package com.drabedex.android.songs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabedex.android.songs.DBHelper.MySharedPreferences;

public class SpinnerDialog extends Dialog implements OnClickListener{

	/**
	 * The context the dialog was built with, reused for every MySharedPreferences lookup.
	 */
	private Context mContext;
	private View view;
	private Button finish_btn;
	/**
	 * Rows for the four sleep values; a click on one stores its value.
	 */
	private LinearLayout two_btn,three_btn,four_five_btn,six_btn;
	/**
	 * Check marks for the sleep rows; onClick shows the chosen one and hides the other three.
	 */
	private ImageView two_hook,three_hook,four_five_hook,six_hook;
	/**
	 * woff_btn sets IS3G to true and won_btn sets it to false; a click hides the pressed button
	 * and shows its partner.
	 */
	private ImageButton woff_btn,won_btn;

	public SpinnerDialog(Context context) {
		super(context);
		mContext = context;
		// Must be requested before setContentView, which is why the view is installed only at the
		// end of the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(context).inflate(R.layout.set_activity, null);
		
		finish_btn=(Button)view.findViewById(R.id.finish_btn);
		two_btn=(LinearLayout)view.findViewById(R.id.two_btn);
		three_btn=(LinearLayout)view.findViewById(R.id.three_btn);
		four_five_btn=(LinearLayout)view.findViewById(R.id.fourtyfive_btn);
		six_btn=(LinearLayout)view.findViewById(R.id.sixty_btn);
		two_hook=(ImageView)view.findViewById(R.id.two_hook);
		three_hook=(ImageView)view.findViewById(R.id.three_hook);
		four_five_hook=(ImageView)view.findViewById(R.id.four_five_hook);
		six_hook=(ImageView)view.findViewById(R.id.six_hook);
		woff_btn=(ImageButton)view.findViewById(R.id.woff_btn);
		won_btn=(ImageButton)view.findViewById(R.id.won_btn);
		
		// Runs before the listeners are attached and the view is installed; if any lookup above
		// returned null, these calls fail with a NullPointerException.
		setViews();
		setListeners();
		
		setContentView(view);
	} 

	
	private void setListeners(){
		finish_btn.setOnClickListener(this);
		two_btn.setOnClickListener(this);
		three_btn.setOnClickListener(this);
		four_five_btn.setOnClickListener(this);
		six_btn.setOnClickListener(this);
		woff_btn.setOnClickListener(this);
		won_btn.setOnClickListener(this);
		
	}
	
	private void setViews(){
		// Only the exact values 1200, 1800, 2700 and 3600 show a hook. Any other stored number,
		// such as 600, leaves all four hooks as the layout declares them.
		int DISTANCT_SLEEP=MySharedPreferences.getInstanc(mContext).getIntConfig("DISTANCT_SLEEP");
		if(DISTANCT_SLEEP==1200){
			two_hook.setVisibility(View.VISIBLE);
		}else if(DISTANCT_SLEEP==1800){
			three_hook.setVisibility(View.VISIBLE);
		}else if(DISTANCT_SLEEP==2700){
			four_five_hook.setVisibility(View.VISIBLE);
		}else if(DISTANCT_SLEEP==3600){
			six_hook.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Adds nothing beyond the base call, because the content is already set in the constructor.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onClick(View v) {
		// Compares against the stored view references, so a click from any other view matches no
		// branch and does nothing.
		if(v.equals(finish_btn)){
			dismiss();
		}else if(v.equals(two_btn)){
			MySharedPreferences.getInstanc(mContext).saveIntConfig("DISTANCT_SLEEP", 1200);
			two_hook.setVisibility(View.VISIBLE);
			three_hook.setVisibility(View.GONE);
			four_five_hook.setVisibility(View.GONE);
			six_hook.setVisibility(View.GONE);
		}else if(v.equals(three_btn)){
			// Example: tapping three_btn stores 1800 and leaves only three_hook visible. The value
			// stays saved even if the dialog is closed some other way.
			MySharedPreferences.getInstanc(mContext).saveIntConfig("DISTANCT_SLEEP", 1800);
			two_hook.setVisibility(View.GONE);
			three_hook.setVisibility(View.VISIBLE);
			four_five_hook.setVisibility(View.GONE);
			six_hook.setVisibility(View.GONE);
		}else if(v.equals(four_five_btn)){
			MySharedPreferences.getInstanc(mContext).saveIntConfig("DISTANCT_SLEEP", 2700);
			two_hook.setVisibility(View.GONE);
			three_hook.setVisibility(View.GONE);
			four_five_hook.setVisibility(View.VISIBLE);
			six_hook.setVisibility(View.GONE);
		}else if(v.equals(six_btn)){
			MySharedPreferences.getInstanc(mContext).saveIntConfig("DISTANCT_SLEEP", 3600);
			two_hook.setVisibility(View.GONE);
			three_hook.setVisibility(View.GONE);
			four_five_hook.setVisibility(View.GONE);
			six_hook.setVisibility(View.VISIBLE);
		}else if(v.equals(woff_btn)){
			// The toggle state comes only from these clicks; setViews does not read IS3G when the
			// dialog opens.
			woff_btn.setVisibility(View.GONE);
			won_btn.setVisibility(View.VISIBLE);
			MySharedPreferences.getInstanc(mContext).saveBoolConfig("IS3G", true);
		}else if(v.equals(won_btn)){
			woff_btn.setVisibility(View.VISIBLE);
			won_btn.setVisibility(View.GONE);
			MySharedPreferences.getInstanc(mContext).saveBoolConfig("IS3G", false);
		}
		
	}

}
