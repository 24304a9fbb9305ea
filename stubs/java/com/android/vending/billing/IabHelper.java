/*
 * Stand-in for Google Play billing, the billing service the SDK's GooglePayHelper buys through.
 * It opens no store screen and answers every purchase as unpaid; only a test's own call to
 * answerPaid(true) makes it answer paid.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(boolean paid, int orderId);
	}

	private static boolean paid;
	private static int orders;
	private final String key;
	private OnPurchaseFinishedListener pending;

	public IabHelper(Context context, String key) {
		this.key = key;
	}

	/** For tests only: whether purchases are answered as paid. */
	public static void answerPaid(boolean value) {
		paid = value;
	}

	/** Answers on the main thread, unless disposed of first. */
	public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener) {
		Log.i("IabHelper", "purchase of " + sku + " (key " + key + "): " + (paid ? "paid" : "unpaid"));
		pending = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				OnPurchaseFinishedListener listener = pending;
				pending = null;
				if (listener != null) {
					listener.onPurchaseFinished(paid, paid ? ++orders : -1);
				}
			}
		});
	}

	/** Handles an activity result; the stand-in opens no screen, so none is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("IabHelper", "activity result " + requestCode + "," + resultCode + ": not a purchase screen's");
		return false;
	}

	/** Disposes of the helper: a purchase still unanswered is dropped. */
	public void dispose() {
		pending = null;
	}
}
