/*
 * Shows the splash layout, reads the installed versionCode and starts CheckVersionTask with type
 * 4, and updateViews handles that type. If the check succeeded (result 1) and the server's version
 * parses to a larger integer, a dialog offers to start UpdateSysTask or to skip it. Every other
 * outcome, including cancelling the dialog, opens MainActivity after one second and finishes this
 * activity.
 */
package com.drabedex.android.songs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.drabedex.android.songs.domain.ClientVersion;
import com.drabedex.android.songs.task.AsyncUpdate;
import com.drabedex.android.songs.task.CheckVersionTask;
import com.drabedex.android.songs.task.UpdateSysTask;

public class Welcome extends AbsCommonActivity implements AsyncUpdate{

	private CheckVersionTask checkVersionTask;
	private ClientVersion version;
	/**
	 * Stays 0 if the package lookup fails, so any positive server version then counts as newer.
	 */
	private int VersionCode=0;
	
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
		try {
			VersionCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        //检查版本
        checkVersionTask();
    }
    
 //检查版本进程 Start   
   private void checkVersionTask(){
	   // The 4 is the asyncUpdateType that updateViews switches on, and the field keeps the task
	   // so its ClientVersion can be read once it completes.
	   checkVersionTask = new CheckVersionTask(this, Welcome.this, 4);
	   checkVersionTask.execute();
   }  
 //检查版本进程 End
   
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType)
		{
			case 4:
			{
				if(result==1){
					version = checkVersionTask.getClientVersion();
					if(version!=null){
						// Integer.valueOf throws NumberFormatException unless sversion is a plain
						// integer; e.g. with VersionCode 3, sversion "4" shows the dialog and "3"
						// goes straight on.
						if(version.getSversion()!=null&&VersionCode<Integer.valueOf(version.getSversion())){
							new AlertDialog.Builder(this).setTitle("提示")
					        .setMessage("检测到新版本,点击确定进行下载!")
					        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									// Confirming only starts the update task with type 5, which
									// has no case in this switch, so MainActivity is not opened
									// from this branch.
									UpdateSysTask updateSysTask = new UpdateSysTask(Welcome.this, Welcome.this, 5);
									updateSysTask.execute(version);	
								}
							}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,int arg1) {
									// The one-second delay keeps the splash on screen, and
									// finish() removes Welcome so Back from MainActivity does not
									// return to it.
									new Handler().postDelayed(new Runnable() {
										public void run() {
											Intent mainIntent = new Intent(Welcome.this,MainActivity.class);
											Welcome.this.startActivity(mainIntent);
											Welcome.this.finish();
										}
										}, 1000); 
								}
							}).show();
						}else{
							new Handler().postDelayed(new Runnable() {
								public void run() {
									Intent mainIntent = new Intent(Welcome.this,MainActivity.class);
									Welcome.this.startActivity(mainIntent);
									Welcome.this.finish();
								}
								}, 1000);
						}
					}else{
						new Handler().postDelayed(new Runnable() {
							public void run() {
								Intent mainIntent = new Intent(Welcome.this,MainActivity.class);
								Welcome.this.startActivity(mainIntent);
								Welcome.this.finish();
							}
							}, 1000);
					}
				}else{
					new Handler().postDelayed(new Runnable() {
						public void run() {
							Intent mainIntent = new Intent(Welcome.this,MainActivity.class);
							Welcome.this.startActivity(mainIntent);
							Welcome.this.finish();
						}
						}, 1000); 

				}
				break;
			}
		}		
	}
}
