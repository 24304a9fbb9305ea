/*
 * Stand-in for the Facebook SDK's share dialog: it can be shown only where the Facebook app is
 * installed, and it hands the share to that app for a result.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class FacebookDialog {
	static final String FACEBOOK_APP = "com.facebook.katana";
	private static final int REQUEST_CODE = 0xface;
	private final Activity activity;
	private final Bundle params;

	private FacebookDialog(Activity activity, Bundle params) {
		this.activity = activity;
		this.params = params;
	}

	/**
	 * The features argument is ignored here, so any installed Facebook app counts as able to
	 * share; the SDK also checks that the installed app's version supports the features asked for.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public PendingCall present() {
		Log.i("FacebookDialog", "share " + params);
		activity.startActivityForResult(new Intent("com.facebook.platform.PLATFORM_ACTIVITY")
				.setPackage(FACEBOOK_APP).putExtras(params), REQUEST_CODE);
		return new PendingCall(REQUEST_CODE);
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
		private final int requestCode;

		PendingCall(int requestCode) {
			this.requestCode = requestCode;
		}

		public int getRequestCode() {
			return requestCode;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private final Bundle params = new Bundle();

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		private ShareDialogBuilder set(String key, String value) {
			params.putString(key, value);
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return set("link", link);
		}

		public ShareDialogBuilder setCaption(String caption) {
			return set("caption", caption);
		}

		public ShareDialogBuilder setName(String name) {
			return set("name", name);
		}

		public ShareDialogBuilder setPicture(String picture) {
			return set("picture", picture);
		}

		public ShareDialogBuilder setDescription(String description) {
			return set("description", description);
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, params);
		}
	}
}
