/*
 * Facebook session callback used by login. Once the session is open, it starts the feed dialog
 * with the share text already saved on the activity. Closed and other states do nothing.
 */
package com.solrarix.op.google4;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	final opclient4android activity;
	
	SessionStatusCallback(opclient4android instance) {
		activity = instance;
	}

	public final void call(Session session, SessionState state,
			Exception exception) {
		if (state.isOpened()) {
			this.activity.sharingStart();
		} else if (state.isClosed()) {

		}
	}
}
