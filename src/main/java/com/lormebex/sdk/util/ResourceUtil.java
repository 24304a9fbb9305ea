/*
 * Resolves resource ids by name and type in the running app's package, through
 * Resources.getIdentifier.
 */
package com.lormebex.sdk.util;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public final class ResourceUtil {
	private static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource matches, and getString then asks for id 0,
		// which the platform rejects with an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(Context context, String name) {
		return context.getString(getIdentifier(context, name, "string"));
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}
}
