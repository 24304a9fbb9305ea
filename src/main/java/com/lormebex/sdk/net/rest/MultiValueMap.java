/*
 * A Map whose values are lists, with two ways to add one value.
 */
package com.lormebex.sdk.net.rest;

import java.util.Map;

public interface MultiValueMap extends Map {
	void add(Object key, Object value);

	void addUnique(Object key, Object value);
}
