package com.solrarix.op.google4;

import com.lormebex.sdk.GumpSDK;

final class LogoutTask implements Runnable {
	final opclient4android activity;
	
	LogoutTask(opclient4android opclient4android) {
		activity = opclient4android;
	}

	public final void run() {
		GumpSDK.notifyLogout((GumpSDK.Callback) activity);
	}
}
