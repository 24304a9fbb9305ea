/*
 * Result callback for the native Facebook share dialog, handed to the UI helper in
 * onActivityResult. Success is logged at info level and an error is logged with its text; neither
 * result is reported to the game.
 */
package com.solrarix.op.google4;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

final class ShareDialogCallback implements FacebookDialog.Callback {
	final opclient4android activity;
	
	ShareDialogCallback(opclient4android activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		Log.i("Activity", "Success!");
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		Log.e("Activity", String.format("Error: %s", error.toString()));
	}
}
