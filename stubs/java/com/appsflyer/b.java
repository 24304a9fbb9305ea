/*
 * Stand-in for the AppsFlyer tracking library, under the names the game calls: it logs each call
 * with the dev key, user and currency in force.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class b {
	private static String devKey;
	private static String userId;
	private static String currency;

	/** Sets the dev key. */
	public static void c(String key) {
		devKey = key;
		log("dev key set");
	}

	/** Starts tracking. */
	public static void a(Context context) {
		log("tracking started for " + context.getPackageName());
	}

	/** Sets the user id. */
	public static void b(String id) {
		userId = id;
		log("user set");
	}

	/** Sets the currency. */
	public static void d(String code) {
		currency = code;
		log("currency set");
	}

	/** Tracks an event. */
	public static void a(Context context, String event, String value) {
		log("event " + event + "=" + value);
	}

	private static void log(String what) {
		Log.i("AppsFlyer", what + " [key=" + devKey + ", user=" + userId + ", currency=" + currency + "]");
	}
}
