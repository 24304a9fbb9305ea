/*
 * Bridge whose methods the SDK's web pages call under the name "sdk". loginResult and payResult
 * each finish the hosting activity with RESULT_OK and pass the answer as extras. googlePay hands
 * the purchase to GooglePayHelper, whose listener calls payResult itself when the purchase is
 * paid.
 */
package com.lormebex.sdk.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.PayKeys;
import com.lormebex.sdk.pay.GooglePayHelper;

/**
 * The "sdk" bridge that the SDK's web pages call.
 */
public final class JSPassport {
	private final Activity activity;

	public JSPassport(Activity activity) {
		this.activity = activity;
	}

	/** The Facebook login page's result. */
	@JavascriptInterface
	public void loginResult(String userId, String sessionKey, String nick) {
		// Records a Facebook account type and keeps the nick, not an e-mail, as the quick user
		// name; unlike the registered-login path, no password is stored.
		GumpPreference.getInstance(activity).setLoginType(GumpPreference.ACCOUNT_TYPE_FB);
		GumpPreference.getInstance(activity).setQuickUname(nick);
		// This is the same user-id field that the registered-login path sets.
		GumpSDK.sdkSecret = userId;
		Intent data = new Intent();
		data.putExtra("userId", userId);
		data.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_FB);
		data.putExtra("sessionKey", sessionKey);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	/** The payment page's result. */
	@JavascriptInterface
	public void payResult(int code, String msg, int orderId, String extraInfo) {
		Intent data = new Intent();
		// The extra names come from PayKeys; PaymentTest reads them as "code", "msg", "orderId"
		// and "extraInfo".
		data.putExtra(PayKeys.codeKey, code);
		data.putExtra(PayKeys.msgKey, msg);
		data.putExtra(PayKeys.orderIdKey, orderId);
		data.putExtra(PayKeys.extraInfoKey, extraInfo);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	/** The payment page asks for a Google Play purchase. */
	@JavascriptInterface
	public void googlePay(String gpKey, String gpSkuId) {
		// Nothing is finished here; the activity stays open until the purchase listener reports.
		GooglePayHelper.purchase(activity, gpKey, gpSkuId);
	}
}
