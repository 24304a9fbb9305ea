/*
 * Splash screen shown before the game. It goes full screen without a title bar, forces landscape
 * and registers itself as the current splash. It then posts a delayed message 102 to LogoHandler,
 * which starts opclient4android. The game activity's onCreate calls closeLogo, which finishes the
 * splash and clears the static reference.
 */
package com.solrarix.op.google4;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cyimc.fojne.luen.R;

public class LogoActivity extends Activity {
	public ImageView logoView = null;
	
	/**
	 * Static so the game activity can close the splash without holding a reference. When no splash
	 * is open, it only resets the field.
	 */
	public static void closeLogo(){
		if (LogoActivity.current != null){
			LogoActivity.current.finish();	
		}
		
		LogoActivity.current = null;
	}
	
	public static LogoActivity current = null;
	Handler handler = new LogoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setContentView(R.layout.activity_logo);
		
		// Set before the delayed launch is scheduled, so that closeLogo, run later by the game
		// activity, finds this splash.
		LogoActivity.current = this;
		
		//强制设置界面为横屏
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		logoView = (ImageView) this.findViewById(R.id.logoView);
		
		boolean isProduction = "true" == "true";
		
		// The delay is 2000 ms for a non-production build and 100 ms for production, so in
		// production the splash barely shows.
		long logoDelay = 2000;
		//正式版本
		if(isProduction)
		{
			logoDelay = 100;
		}
		scheduleLaunch(logoDelay);
	}
	
	/**
	 * Public because LogoHandler schedules it again with a 5000 ms delay when it receives message
	 * 100.
	 */
	public final void scheduleLaunch(long logoDelay){
		Message message = new Message();
		message.what = 102;
		handler.sendMessageDelayed(message, logoDelay);	
	}
}
