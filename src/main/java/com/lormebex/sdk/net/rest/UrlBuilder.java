/*
 * Assembles request URIs from a base URI, an ordered list of path segments and an
 * insertion-ordered parameter map. buildUrl appends the query string for GET, DELETE and OPTIONS;
 * buildUri leaves it out and serves POST and PUT, whose parameters reach the body through
 * buildQueryString or getParams.
 */
package com.lormebex.sdk.net.rest;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UrlBuilder {
	private URI baseUri;
	private List pathSegments = new ArrayList();
	private LinkedHashMap params = new LinkedHashMap();

	public UrlBuilder(URI uri) {
		this.baseUri = uri;
	}

	/**
	 * Puts a slash before every segment without encoding: segments ["gump/login.do"] give
	 * "/gump/login.do", and no segments give "".
	 */
	private String joinPathSegments() {
		if ((this.pathSegments == null) || (this.pathSegments.size() <= 0)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		Iterator iterator = this.pathSegments.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return sb.toString();
			}
			sb.append("/").append((String) iterator.next());
		}
	}

	public final URI buildUri() {
		StringBuilder uriStr = new StringBuilder(this.baseUri.toString());
		uriStr.append(joinPathSegments());
		return URI.create(uriStr.toString());
	}

	public final void addPathSegment(String segment) {
		this.pathSegments.add(segment);
	}

	public final void putParam(String name, Object value) {
		// Reusing a name replaces its value but keeps its original position in the query.
		this.params.put(name, value);
	}

	public final URI buildUrl() {
		StringBuilder uriStr = new StringBuilder(this.baseUri.toString());
		StringBuilder pathAndQuery = new StringBuilder(joinPathSegments());

		String params = buildQueryString();
		if ((params != null) && (params.length() > 0)) {
			pathAndQuery.append("?").append(params);
		}
		uriStr.append(pathAndQuery.toString());
		return URI.create(uriStr.toString());
	}

	/**
	 * Names are written as given and values are URL-encoded as UTF-8, with null sent as empty:
	 * {a="x y", b=null} yields "a=x+y&b=".
	 */
	public final String buildQueryString() {
		if ((this.params == null) || (this.params.size() <= 0)) {
			return "";
		}
		StringBuilder paramsStr = new StringBuilder();
		int i = 0;
		Iterator iterator = this.params.entrySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return paramsStr.toString();
			}
			Map.Entry e = (Map.Entry) iterator.next();
			// Puts the ampersand only between pairs, never before the first.
			if (i > 0) {
				paramsStr.append("&");
			}

			try {
				Object value = e.getValue();

				paramsStr.append((String) e.getKey()).append("=")
						.append(URLEncoder.encode(value == null ? "" : value.toString(), "utf-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			i++;
		}
	}

	/**
	 * Returns the live map, so changes to it show up in later builds.
	 */
	public final LinkedHashMap getParams() {
		return this.params;
	}
}
