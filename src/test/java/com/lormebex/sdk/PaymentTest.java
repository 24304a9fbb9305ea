/*
 * Drives PaymentActivity through its payment page. It covers the URL built from the pay info, a
 * result reported through the "sdk" bridge, and cancelling with back. It also covers missing
 * fields and the Google Play purchase path, both unpaid and paid. Each case opens a fresh
 * activity, and result() runs pending work and then reads the activity's result.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.vending.billing.IabHelper;
import com.lormebex.sdk.pay.GooglePayHelper;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPassport;
import com.solrarix.op.google4.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private ActivityController<PaymentActivity> payment;
	private WebView page;

	/**
	 * Full pay info: a product name with a space, amount 30, extra info and a server id.
	 */
	private void open() {
		Bundle payInfo = new Bundle();
		payInfo.putString(PayKeys.productKey, "gem 100");
		payInfo.putFloat(PayKeys.amountKey, 30);
		payInfo.putString(PayKeys.extraInfoKey, "order-7");
		payInfo.putString(PayKeys.serverIdKey, "2");
		open(payInfo);
	}

	private void open(Bundle payInfo) {
		payment = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PaymentActivity.class).putExtra(PayKeys.payInfoKey, payInfo)).setup();
		// The page is the WebView with id "mycard_web"; the bridge is read from its registered
		// JavaScript interfaces.
		page = (WebView) payment.get().findViewById(ResourceUtil.getId(payment.get(), "mycard_web"));
	}

	private JSPassport bridge() {
		return (JSPassport) shadowOf(page).getJavascriptInterface("sdk");
	}

	private Intent result(int code) {
		// Runs pending work so that finish and setResult have taken effect before checking.
		Host.idle();
		assertTrue(payment.get().isFinishing());
		assertEquals(code, shadowOf(payment.get()).getResultCode());
		return shadowOf(payment.get()).getResultIntent();
	}

	@Test
	public void payPageResultBackAndGooglePlayPurchase() throws Exception {
		Host.prepare();
		GumpSDK.appId = "APP";
		GumpSDK.appKey = "KEY";
		GumpSDK.channelId = "1001";
		GumpSDK.sdkSecret = "10001";
		open();
		// The float 30 appears as "30.0" and the product's space as "+"; isgp is false because no
		// Play store package is installed yet.
		assertEquals("https://api.mobile-sdk.example/v2/wide/p/index.do?appId=APP&appKey=KEY&userId=10001&channelId=1001"
				+ "&serverId=2&product=gem+100&extraInfo=order-7&sdk_ver=3.1.1&amount=30.0&isgp=false", shadowOf(page).getLastLoadedUrl());
		// Calls the bridge as the page would; payResult finishes with RESULT_OK and the four
		// values as extras.
		bridge().payResult(100000, "paid", 42, "order-7");
		Intent paid = result(Activity.RESULT_OK);
		assertEquals(100000, paid.getIntExtra("code", -1));
		assertEquals("paid", paid.getStringExtra("msg"));
		assertEquals(42, paid.getIntExtra("orderId", -1));
		assertEquals("order-7", paid.getStringExtra("extraInfo"));

		open();
		// Pressing back finishes with RESULT_CANCELED.
		payment.get().onBackPressed();
		result(Activity.RESULT_CANCELED);

		Bundle withoutProductOrExtraInfo = new Bundle();
		withoutProductOrExtraInfo.putString(PayKeys.serverIdKey, "2");
		open(withoutProductOrExtraInfo);
		// A missing product and missing extra info become empty parameters.
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("&serverId=2&product=&extraInfo=&sdk_ver=3.1.1&"));

		PackageInfo play = new PackageInfo();
		play.packageName = "com.android.vending";
		// Installing the store package turns isgp to true.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
		open();
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&isgp=true"));
		bridge().googlePay("play-key", "gem 100");
		// Feeds request code 10001 back to the activity; the IabHelper log shows the helper got
		// it, and an unpaid purchase makes the listener cancel.
		shadowOf(payment.get()).callOnActivityResult(10001, Activity.RESULT_OK, new Intent());
		assertTrue(ShadowLog.getLogsForTag("IabHelper").stream().anyMatch(log -> log.msg.startsWith("activity result 10001,-1")));
		result(Activity.RESULT_CANCELED);
		payment.destroy();
		// Destroying the activity is expected to clear the static helper.
		assertNull(GooglePayHelper.iabHelper);

		// answerPaid(true) makes the purchase succeed; finally restores false so that later runs
		// see unpaid purchases.
		IabHelper.answerPaid(true);
		try {
			open();
			bridge().googlePay("play-key", "gem 100");
			// A paid purchase calls payResult with code 100000, an order id and the extra info
			// from the pay bundle.
			Intent bought = result(Activity.RESULT_OK);
			assertEquals(100000, bought.getIntExtra("code", -1));
			assertTrue(bought.getIntExtra("orderId", -1) > 0);
			assertEquals("order-7", bought.getStringExtra("extraInfo"));
		} finally {
			IabHelper.answerPaid(false);
		}
	}
}
