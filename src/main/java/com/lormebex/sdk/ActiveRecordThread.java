/*
 * Sends a one-off activation report in the background. run posts a JSON body with the current
 * time, app id, event "active", device id and SDK version, then logs the HTTP status; GumpSDK.init
 * starts it.
 */
package com.lormebex.sdk;

import android.content.Context;
import android.util.Log;

import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.JsonRequestEntity;
import com.lormebex.sdk.net.rest.Response;
import com.lormebex.sdk.util.DeviceUtil;

/**
 * 上报激活数据的线程
 */
final class ActiveRecordThread extends Thread {
	private final Context context;

	ActiveRecordThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		ApiClient client = ApiClient.create(context, "https://ad.mobile-sdk.example");
		client.setRequestEntity(new JsonRequestEntity());
		// GumpSDK.appId must already be set, which init does before it starts this thread.
		Response response = client.path("/v1/record_active.do")
		.addParam("timestamp",System.currentTimeMillis())
		.addParam("sdk_app_id", GumpSDK.appId)
		.addParam("event", "active")
		.addParam("device_id", DeviceUtil.getDeviceId(context))
		.addParam("sdk_ver", "3.1.1")
		.executePost();
		Log.d("basepay", "/v1/record_active.do," + response.getStatusCode());
	}
}
