/*
 * Stores HTTP header names mapped to lists of values, in insertion order, so headers go out in the
 * order they were added. add replaces a name's values with one value, while addUnique appends a
 * value unless an equal one is present. When caseInsensitive is set, get, put, containsKey and
 * remove match names ignoring case through a linear findKey scan, and keySet returns a sorted
 * copy.
 */
package com.lormebex.sdk.net.rest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class HeaderMap implements MultiValueMap {
	private Map entries = new LinkedHashMap();
	/**
	 * Defaults to false, in which case names are matched exactly by the map.
	 */
	private boolean caseInsensitive;

	private List getValues(final Object key) {
		if (!caseInsensitive)
			return (List) this.entries.get(key);
		final Object realKey = findKey(key);
		return (realKey == null) ? null : (List) this.entries.get(realKey);
	}

	/**
	 * With caseInsensitive set, an existing key that differs only in case is reused, so
	 * "content-type" overwrites the list under "Content-Type" instead of adding a second entry.
	 */
	private List putValues(final Object key, final List value) {
		Object realKey = key;
		if (caseInsensitive)
			realKey = findKey(key);
		if (realKey == null)
			realKey = key;
		return (List) this.entries.put(realKey, value);
	}

	/**
	 * Returns the first stored key equal ignoring case, or null; the cost grows with the number of
	 * names.
	 */
	private Object findKey(final Object key) {
		final Set keys = this.entries.keySet();
		for (final Object realKey : keys) {
			if (realKey.toString().equalsIgnoreCase(key.toString())) {
				return realKey;
			}
		}
		return null;
	}

	/**
	 * Replaces rather than appends: adding "a" then "b" under one name leaves just ["b"].
	 */
	public final void add(final Object key, final Object value) {
		final List list = new ArrayList();
		list.add(value);
		putValues(key, list);
	}

	public final void addUnique(Object key, Object value) {
		boolean contains = false;
		List values = getValues(key);
		// Duplicates are found with List.contains, so equals decides and values are matched
		// case-sensitively.
		if ((values != null) && (values.contains(value))) {
			contains = true;
		}
		if (!contains) {
			values = getValues(key);
			if (values == null) {
				values = new ArrayList();
				this.entries.put(key, values);
			}
			values.add(value);
		}
	}

	public final void clear() {
		this.entries.clear();
	}

	public final boolean containsKey(Object key) {
		if (!caseInsensitive)
			return this.entries.containsKey(key);
		key = findKey(key);
		return key != null;
	}

	public final boolean containsValue(Object value) {
		return this.entries.containsValue(value);
	}

	public final Set entrySet() {
		return this.entries.entrySet();
	}

	public final boolean equals(Object o) {
		return this.entries.equals(o);
	}

	public final Object get(Object key) {
		return getValues(key);
	}

	public final int hashCode() {
		return this.entries.hashCode();
	}

	public final boolean isEmpty() {
		return this.entries.isEmpty();
	}

	public final Set keySet() {
		Set keys = null;
		if (!caseInsensitive) {
			keys = this.entries.keySet();
		} else {
			// A new sorted set: keys come back alphabetically ignoring case, and changes to it do
			// not reach the map.
			keys = new TreeSet(new CaseInsensitiveComparator());
			keys.addAll(this.entries.keySet());
		}
		return keys;
	}

	public final Object put(Object key, Object value) {
		return putValues(key, (List) value);
	}

	public final void putAll(Map map) {
		if (!caseInsensitive) {
			this.entries.putAll(map);
		} else {
			Set entrySet = map.entrySet();
			MultiValueMap.Entry entry = null;
			Iterator iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				entry = (MultiValueMap.Entry) iterator.next();
				putValues(entry.getKey(), (List) entry.getValue());
			}
		}
	}

	public final Object remove(Object key) {
		List values = null;
		if (!caseInsensitive) {
			values = (List) this.entries.remove(key);
		} else {
			Object realKey = findKey(key);
			values = (List) this.entries
					.remove((realKey == null) ? key : realKey);
		}
		return values;
	}

	public final int size() {
		return this.entries.size();
	}

	public final String toString() {
		return this.entries.toString();
	}

	public final Collection values() {
		return this.entries.values();
	}
}
