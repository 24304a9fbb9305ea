/*
 * Opens the payment web page inside a WebFragment and passes on in-app billing results. onCreate
 * builds the page address from the configured base, an optional "/wide" segment in landscape, and
 * a query of app id, app key, user id, channel, server, product, extra info, SDK version and
 * amount. It then gives the fragment both the full address and the query alone. onActivityResult
 * forwards to GooglePayHelper.iabHelper when one exists, and onDestroy disposes of it and clears
 * it.
 */
package com.lormebex.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.lormebex.sdk.pay.GooglePayHelper;
import com.lormebex.sdk.account.WebFragment;
import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;

import java.net.URLEncoder;

/**
 * 充值界面
 */
public class PaymentActivity extends android.support.v4.app.FragmentActivity {

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if(GooglePayHelper.iabHelper != null){
			GooglePayHelper.iabHelper.handleActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GumpSDK.landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(ResourceUtil.getLayout(getApplicationContext(),
				"pay_container"));
		StringBuilder url = new StringBuilder();
		StringBuilder query = new StringBuilder();
		url.append("https://api.mobile-sdk.example");
		url.append("/v2");
		url.append(GumpSDK.landscape ? "/wide" : "");
		url.append("/p/index.do");

		query.append("?");
		query.append(PayKeys.appIdKey).append("=").append(GumpSDK.appId);
		query.append("&").append(PayKeys.appKeyKey).append("=").append(GumpSDK.appKey);
		query.append("&").append(PayKeys.userIdKey).append("=").append(GumpSDK.sdkSecret);
		
		
		// The caller must pass the payInfo bundle through startPayment; without it getBundleExtra
		// returns null and the next line throws.
		Bundle payInfo = getIntent().getBundleExtra(PayKeys.payInfoKey);
		String serverId = payInfo.getString(PayKeys.serverIdKey);
		String product = payInfo.getString(PayKeys.productKey);
		String extraInfo = payInfo.getString(PayKeys.extraInfoKey);
		float amount = payInfo.getFloat(PayKeys.amountKey);
		query.append("&").append(PayKeys.channelIdKey).append("=").append(GumpSDK.channelId);
		query.append("&").append(PayKeys.serverIdKey).append("=")
				.append(serverId);
		// Product and extra info are URL-encoded, with null mapped to an empty string. serverId is
		// appended as it is, so a null serverId appears as the text "null".
		query.append("&").append(PayKeys.productKey).append("=")
				.append(URLEncoder.encode(product == null ? "" : product));
		query.append("&").append(PayKeys.extraInfoKey)
				.append("=").append(URLEncoder.encode(extraInfo == null ? "" : extraInfo));
		query.append("&sdk_ver=").append("3.1.1");
		query.append("&").append(PayKeys.amountKey).append("=");
		// The query ends with "amount=", and the amount is appended only to the full address, so
		// the query given to the fragment has an empty amount. For example, 4.99 gives
		// "...&amount=4.99&isgp=" in the address, followed by the result of the Google Play check.
		url.append(query).append(amount);
		url.append("&isgp=").append(DeviceUtil.isGooglePlay(getApplicationContext()));
		Bundle arguments = new Bundle();
		arguments.putString(PayKeys.urlKey, url.toString());
		arguments.putString(PayKeys.urlQueryKey, query.toString());
		WebFragment webFragment = new WebFragment();
		webFragment.setArguments(arguments);
		getSupportFragmentManager().beginTransaction().replace(ResourceUtil.getId(this, "container"), webFragment)
				.commit();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(GooglePayHelper.iabHelper != null){
			GooglePayHelper.iabHelper.dispose();
			GooglePayHelper.iabHelper = null;
		}
	}



	@Override
	public void onBackPressed() {
		if(getSupportFragmentManager().getBackStackEntryCount() > 0){
			getSupportFragmentManager().popBackStack();
		}else{
			super.onBackPressed();
		}
	}
}
