/*
 * Stand-in for the Facebook SDK's feed dialog: it posts at once where a session is open and
 * completes with the post id, or with an error where none is.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
	private static int posts;
	private final Session session;
	private final Bundle params;
	private final OnCompleteListener listener;

	private WebDialog(Session session, Bundle params, OnCompleteListener listener) {
		this.session = session;
		this.params = params;
		this.listener = listener;
	}

	/**
	 * No dialog appears here, unlike the SDK: the listener runs inside show() before it returns,
	 * with a made-up post id from a counter shared by all dialogs.
	 */
	public void show() {
		Bundle values = null;
		FacebookException error = null;
		if (session != null && session.isOpened()) {
			values = new Bundle();
			values.putString("post_id", "post_" + (++posts));
			Log.i("WebDialog", "feed posted " + values.getString("post_id") + ": " + params);
		} else {
			error = new FacebookException("no open session");
			Log.i("WebDialog", "feed not posted: no open session");
		}
		if (listener != null) {
			listener.onComplete(values, error);
		}
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Session session;
		private final Bundle params;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.session = session;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, params, listener);
		}
	}
}
