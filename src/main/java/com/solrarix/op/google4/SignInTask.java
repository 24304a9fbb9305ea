/*
 * Runnable posted by signIn. If doThaiLogoutCallBack flagged a logout, it first notifies GumpSDK
 * and clears the flag, then starts the GumpSDK login through showExchange.
 */
package com.solrarix.op.google4;

import com.lormebex.sdk.GumpSDK;

final class SignInTask implements Runnable {

	public final void run() {
		if(opclient4android.getInstance().is_logout){
			GumpSDK.notifyLogout(opclient4android.instance);
			opclient4android.getInstance().is_logout = false;
		}
		//开始登录
	    GumpSDK.showExchange(opclient4android.instance);
	}
}
