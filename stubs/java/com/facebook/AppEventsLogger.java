/*
 * Stand-in for the Facebook SDK's AppEventsLogger: it logs the app's activation.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "app activated: " + context.getPackageName());
	}
}
