/*
 * Handles LogoActivity's delayed messages, and every case sets the logo image. Message 100 also
 * schedules a launch 5000 ms later, 101 only sets the image, and 102 starts opclient4android.
 */
package com.solrarix.op.google4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cyimc.fojne.luen.R;

final class LogoHandler extends Handler{
	final LogoActivity activity;
	
	LogoHandler(LogoActivity logoActivity) {
		activity = logoActivity;
	}
	
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 100: {
			this.activity.logoView.setBackgroundResource(R.drawable.hetu_logo);
			activity.scheduleLaunch(5000);
			break;
		}
		case 101: {
			this.activity.logoView.setBackgroundResource(R.drawable.hetu_logo);			
			break;
		}
		case 102:{
			this.activity.logoView.setBackgroundResource(R.drawable.hetu_logo);
			// The splash is not finished here. opclient4android.onCreate finishes it through
			// closeLogo.
			Intent intent = new Intent (activity,opclient4android.class);
			activity.startActivity(intent);
			break;
		}
		}
		super.handleMessage(msg);
	}
}
