/*
 * Static entry points for the host app: init, showExchange, startPayment and notifyLogout, with
 * settings held in static fields. init must run first. It stores the app id and key, posts the
 * activation report on a new thread and starts PushService, and the other screens read appId,
 * appKey, channelId and landscape from these fields. showExchange chooses between the gift-pack
 * offer and the login container, and both the container and the payment page return results to the
 * calling activity.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * SDK 客户端调用的API
 */
public final class GumpSDK {
	public static boolean debugMode = false;
	// 另一种横竖屏控制的方式：在sdk代码中强制设置界面应该是横屏或者竖屏. 打开/关闭此开关就可以了
	public static boolean landscape = true;
	
	public static String appId;
	public static String appKey;
	public static String sdkSecret;
	/**
	 * This default holds until init overwrites it with the value passed in.
	 */
	public static String channelId = "1000";

	/**
	 * 显示礼包或者SDK内置的登录页面。单击时会弹出礼包兑换界面，然后由礼包界面进入SDK登录界面(openContainer)
	 * 
	 * @param activity
	 *            当前所在的activity
	 */
	public static void showExchange(Activity activity) {
		if(GumpPreference.getInstance(activity).shouldShowExchange()) {
			// ExchangeTask runs only with a connection; offline it just shows a toast and opens
			// nothing.
			new ExchangeTask(activity, activity).startIfConnected();
		} else {
			//直接打开SDK登录页面（显示：账号登录页面（或快速注册页面））
			int type = GumpPreference.getInstance(activity).getLoginType();
			GumpSDK.openContainer(activity,type);
		}
	}

	/**
	 * 启动支付Activity
	 * 
	 * @param payInfo
	 *            支付信息，包括serverId、产品名称、额外信息、金额等字段信息
	 * @param activity
	 *            对应的Activity，由支付页面返回此activity时才会回调用onActivityResult
	 */
	public static void startPayment(Activity activity, Bundle payInfo) {
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra(PayKeys.payInfoKey, payInfo);
		// Request code 9000 lets the caller's onActivityResult tell payment results apart from the
		// container's 5001.
		activity.startActivityForResult(intent, 9000);
	}

	/**
	 * 初始化
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用key，客户端指应用不可见的一个key值，服务端指接口http请求参数中的密钥key值
	 */
	public static void init(Context context, String appId, String appKey,
                                  String channelId) {
		Log.d("GumpSDK", "GumpSDK 3.1.1 initializing...");
		GumpSDK.appId = appId;
		GumpSDK.appKey = appKey;
		GumpSDK.channelId = channelId;
		GumpPreference.getInstance(context).setAppId(appId);
		new ActiveRecordThread(context).start();
		context.startService(new Intent(context, PushService.class));
	}

	public interface Callback {
		void onLogout();
	}

	public static void notifyLogout(Callback logoutCallback) {
		if(logoutCallback != null){
			logoutCallback.onLogout();
		}
	}
	static void openContainer(Activity activity, int loginType) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("action_type", loginType);
		activity.startActivityForResult(intent, 5001);
	}
}
