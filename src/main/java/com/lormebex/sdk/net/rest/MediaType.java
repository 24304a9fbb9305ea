/*
 * Holds a fixed set of content-type strings; the private constructor means only the constants
 * declared here exist.
 */
package com.lormebex.sdk.net.rest;

public final class MediaType {
	public static final MediaType TEXT_JSON = new MediaType("text/json");
	public static final MediaType TEXT_XML = new MediaType("text/xml");
	public static final MediaType TEXT_HTML = new MediaType("text/html");
	public static final MediaType FORM_URLENCODED = new MediaType(
			"application/x-www-form-urlencoded");
	public static final MediaType PROTOBUF = new MediaType(
			"application/protobuf");
	private String value;

	private MediaType(final String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}

	/**
	 * Returns the bare string so a constant can be concatenated straight into a header value.
	 */
	public final String toString() {
		return this.value;
	}
}
