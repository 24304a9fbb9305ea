/*
 * Orders keys by their string form ignoring case, for HeaderMap.keySet.
 */
package com.lormebex.sdk.net.rest;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		return o1.toString().compareToIgnoreCase(o2.toString());
	}
}
