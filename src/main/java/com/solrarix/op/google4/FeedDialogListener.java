/*
 * Completion listener for the Facebook web feed dialog opened by sharingStart. Success and a user
 * cancel are silent, and any other error shows a short toast on the running activity.
 */
package com.solrarix.op.google4;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FeedDialogListener implements WebDialog.OnCompleteListener {
	final opclient4android activity;
	
	FeedDialogListener(opclient4android activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null) {
			values.getString("post_id");
		} else if (error instanceof FacebookOperationCanceledException) {
			// Publish cancelled, nothing to report
		} else {
			// Generic, ex: network error
			Toast.makeText(
					opclient4android.instance,
					"Error posting story. Please try again later!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
