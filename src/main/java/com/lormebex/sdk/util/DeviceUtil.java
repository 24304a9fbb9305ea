/*
 * Device helpers: an id kept per install in private shared preferences, an e-mail format check,
 * and a check for the Play store app.
 */
package com.lormebex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Patterns;

import java.util.UUID;

public final class DeviceUtil {
	/** An id made once for this install and kept. */
	public static synchronized String getDeviceId(Context context) {
		// Being synchronized, the read, create and write happen once in this process even when
		// first calls overlap; commit writes the new UUID before it is returned.
		SharedPreferences preferences = context.getSharedPreferences("gump_device", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("device_id", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences.edit().putString("device_id", deviceId).commit();
		}
		return deviceId;
	}

	public static boolean isValidEmail(String text) {
		// Uses the platform's EMAIL_ADDRESS pattern; a null text gives false rather than an
		// exception.
		return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}

	/** Whether Google Play's store app is installed. */
	public static boolean isGooglePlay(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which
			// becomes false; PaymentTest installs this package to turn isgp to true.
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
