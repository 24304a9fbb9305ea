package com.lormebex.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.IabHelper;
import com.lormebex.sdk.PayKeys;
import com.lormebex.sdk.web.JSPassport;

/**
 * Google Play purchases asked for by the payment page.
 */
public final class GooglePayHelper {
	/** The purchase in progress; PaymentActivity hands it activity results and disposes of it. */
	public static IabHelper iabHelper;

	public static void purchase(final Activity activity, String gpKey, String gpSkuId) {
		iabHelper = new IabHelper(activity, gpKey);
		iabHelper.launchPurchaseFlow(activity, gpSkuId, new IabHelper.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(boolean paid, int orderId) {
				if (paid) {
					Bundle payInfo = activity.getIntent().getBundleExtra(PayKeys.payInfoKey);
					new JSPassport(activity).payResult(100000, "success", orderId, payInfo.getString(PayKeys.extraInfoKey));
				} else {
					activity.setResult(Activity.RESULT_CANCELED);
					activity.finish();
				}
			}
		});
	}
}
