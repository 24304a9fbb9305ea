/*
 * Process-wide wrapper over the private "gump" SharedPreferences. It holds the app id, the last
 * login type, the quick-registration credentials and the last time the gift-pack window was shown.
 * getInstance creates the wrapper once, keeping the first Context it is given, and each setter
 * writes synchronously with commit.
 */
package com.lormebex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class GumpPreference {
	public static final int ACCOUNT_TYPE_REG = 1;
	public static final int ACCOUNT_TYPE_QUICK_REG = 4;
	public static final int ACCOUNT_TYPE_FB = 5;
	private static GumpPreference instance = null;
	private SharedPreferences preferences = null;
	private GumpPreference(Context context) {
		preferences = context.getSharedPreferences("gump",Context.MODE_PRIVATE);
	}
	public final String getAppId(){
		return preferences.getString("appId", "No_value");
	}
	public final void setLoginType(int type){
		preferences.edit().putInt("login_type", type).commit();
	}
	public final void setExchangeShownTime(long time){
		preferences.edit().putLong("show_exchange_time", time).commit();
	}
	public static GumpPreference getInstance(Context context) {
		if(instance == null){
			instance = new GumpPreference(context);
		}
		return instance;
	}
	public final void setAppId(String appId){
		preferences.edit().putString("appId", appId).commit();
	}
	public final int getLoginType(){
		// -1 means no login type has been saved yet.
		return preferences.getInt("login_type", -1);
	}
	public final void setQuickUname(String uname){
		preferences.edit().putString("quick_uname", uname).commit();
	}
	public final String getQuickUname(){
		return preferences.getString("quick_uname", "");
	}
	public final void setQuickPwd(String pwd){
		preferences.edit().putString("quick_pwd", pwd).commit();
	}
	public final String getQuickPwd(){
		return preferences.getString("quick_pwd", "");
	}
	public final boolean shouldShowExchange(){
		// A stored time of 0, meaning never shown, always passes. Otherwise the limit is
		// 1000*60*60*24 = 86400000 ms, so the window shows again only after more than a day has
		// passed since it was last shown.
		return System.currentTimeMillis() - preferences.getLong("show_exchange_time", 0)  > 1000 * 60 * 60 * 24;
	}
}
