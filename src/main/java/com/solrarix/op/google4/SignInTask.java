package com.solrarix.op.google4;

import android.app.Activity;

import com.lormebex.sdk.GumpSDK;

final class SignInTask implements Runnable {

	public final void run() {
		if(opclient4android.getInstance().is_logout){
			GumpSDK.notifyLogout((GumpSDK.Callback) opclient4android.instance);
			opclient4android.getInstance().is_logout = false;
		}
		//开始登录
	    GumpSDK.showExchange((Activity) opclient4android.instance);
	}
}
