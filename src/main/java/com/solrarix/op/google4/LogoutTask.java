/*
 * Runnable that tells GumpSDK the user logged out; opclient4android._logout runs it on the UI
 * thread.
 */
package com.solrarix.op.google4;

import com.lormebex.sdk.GumpSDK;

final class LogoutTask implements Runnable {
	final opclient4android activity;
	
	LogoutTask(opclient4android activity) {
		this.activity = activity;
	}

	public final void run() {
		GumpSDK.notifyLogout(activity);
	}
}
