/*
 * Fetches a gift-pack offer from the server in the background, then opens either the offer window
 * or the login container. fetchExchangeInfo posts the app id, and on success code 100000 caches
 * the offer picture locally and returns its path with the download link. onPostExecute passes both
 * to ExchangeWindow, after setting ExchangeWindow.pendingActivity so the window can go on to the
 * login page when it closes. Any failure yields null, which skips the offer and opens the
 * container with the stored login type.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.image.loader.cache.ImageCache;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.Response;

import java.io.File;

/**
 * 礼包兑换的后台获取信息线程
 */
final class ExchangeTask extends BaseNetworkTask{
	private final Activity activity;
	ExchangeTask(Context context, Activity activity) {
		super(context);
		this.activity = activity;
	}
	@Override
	protected final Object doInBackground(Object... params){
		return fetchExchangeInfo();
	}
	
	@Override
	protected final void onPostExecute(Object result){
		String[] info = (String[]) result;
		if(info != null){
			ExchangeWindow.pendingActivity = activity;
			String bitmap = info[0];
			String downUrl = info[1];
			Intent intent = new Intent(activity, ExchangeWindow.class);
			intent.putExtra("bitmap", bitmap);
			intent.putExtra("downUrl", downUrl);
			activity.startActivity(intent);
		}else{
			int type = GumpPreference.getInstance(activity).getLoginType();
			GumpSDK.openContainer(activity, type);
		}
		// Calling super closes the loading dialog that BaseNetworkTask opened.
		super.onPostExecute(info);
	}
	
	/**
	 * 返回礼包的相关信息
	 * @return 第一个元素为本地bitmap，第二个元素为下载链接	
	 */
	private final String[] fetchExchangeInfo() {
		Response response = ApiClient.create(activity, "https://ad.mobile-sdk.example")
				.path("/v1/pay/appExchange.do")
				.addParam("appId", GumpSDK.appId)
				.executePost();
		try {
			Log.d("Exchange",response.getMessage()+"");
			JsonObject obj = (JsonObject) response.getBody();
			if(obj != null && obj.getInt("code") == 100000 ) {
				String downurl = obj.getObject("data").getObject("app").getString("downloadUrl");
				String picurl = obj.getObject("data").getObject("app").getString("picUrl");
				File bitmap =  ImageCache.getFile(activity, picurl);
				return new String[]{bitmap.getAbsolutePath(), downurl};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
