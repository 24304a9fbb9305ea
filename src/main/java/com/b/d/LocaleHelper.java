package com.b.d;

import java.util.Locale;

public final class LocaleHelper {
	/** The current language code, such as "en" or "th". */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
