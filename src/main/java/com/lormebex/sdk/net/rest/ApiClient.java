/*
 * Builds a preconfigured REST client for the SDK backend: create picks the host, installs a
 * form-encoded body and a JSON parser, and adds Accept, gzip, token and SDK version headers.
 * Callers chain path and param, then execute sends a POST. The base URL and the token are static,
 * so all clients in the process share them.
 */
package com.lormebex.sdk.net.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.DeviceUtil;

public final class ApiClient extends RestRequest {
	/**
	 * Static and mutable: once create(Context) sees a debuggable app, this value stays replaced
	 * for the rest of the process.
	 */
	public static String baseUrl = "https://api.sdkhost.example";
	private static String cachedToken = "";

	private ApiClient(final String baseUrl) {
		super(baseUrl);
	}

	public static ApiClient create(Context context) {
		// Debuggable builds talk to the development host
		if (isDebuggable(context)) {
			baseUrl = "https://dev.sdkhost.example";
		}
		Log.d("DefaultRestclient", "baseUri:" + baseUrl);
		return create(context, baseUrl);
	}

	public static ApiClient create(final Context c, final String baseUrl) {
		final ApiClient client = new ApiClient(baseUrl);
		// Static flag, so from here on every JsonResponseParser keeps the raw body text as the
		// response message.
		debugEnable = true;
		client.requestEntity = new StringRequestEntity();
		client.responseParser = new JsonResponseParser();
		client.setContentType(MediaType.FORM_URLENCODED);
		client.setAccept(MediaType.TEXT_JSON);
		client.setAcceptEncoding(new String[] { "gzip" });
		client.addHeader("token", buildToken(c));
		client.addHeader("X-SDK-VER", "3.1.1");
		return client;
	}

	/** Adds a path such as "/gump/login.do" under the base URL. */
	public final ApiClient path(final String path) {
		// UrlBuilder puts its own slash before each segment, so one leading slash is stripped:
		// "/gump/login.do" becomes the segment "gump/login.do".
		addPathSegment(path.startsWith("/") ? path.substring(1) : path);
		return this;
	}

	public final ApiClient param(final String name, final Object value) {
		addParam(name, value);
		return this;
	}

	/** Posts the request. */
	public final Response execute() {
		return executePost();
	}

	private static String buildToken(Context c) {
		if (cachedToken != null && cachedToken.length() > 0) {
			return cachedToken;
		}
		try {
			// The token is a JSON object of the Android ID and device ID, encoded as single-line
			// Base64; on a JSON error the cache is left empty, so the next call tries again.
			JsonObject json = new JsonObject();
			json.put("androidId",
					Settings.Secure.getString(c.getContentResolver(),
							"android_id"));
			json.put("deviceId", DeviceUtil.getDeviceId(c));
			cachedToken = Base64.encodeToString(json.toString().getBytes(),
					Base64.NO_WRAP);
		} catch (JsonException e) {
			e.printStackTrace();
		}
		return cachedToken;
	}

	private static boolean isDebuggable(Context c) {
		PackageManager pm = c.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES);
			// Tests only the debuggable bit of the flags; an unknown package name counts as not
			// debuggable.
			return (ApplicationInfo.FLAG_DEBUGGABLE == (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
