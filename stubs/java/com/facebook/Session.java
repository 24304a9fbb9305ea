/*
 * Stand-in for the Facebook SDK's Session (a sign-in service, not rebuilt): a session opens at once
 * and reports OPENED to its callback.
 */
package com.facebook;

import android.app.Activity;
import android.util.Log;

/**
 * Sessions open at once and call back OPENED synchronously, ignoring allowLoginUI, where the
 * Facebook SDK first runs a login flow.
 */
public class Session {
	private static Session active;
	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return active;
	}

	static void setActiveSession(Session session) {
		active = session;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void openForRead(OpenRequest request) {
		open(request.callback);
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		active = session;
		session.open(callback);
		return session;
	}

	private void open(StatusCallback callback) {
		state = SessionState.OPENED;
		Log.i("FacebookSession", "session opened");
		if (callback != null) {
			callback.call(this, state, null);
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}
}
