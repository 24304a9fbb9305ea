/*
 * Collects request headers in a HeaderMap and owns the UrlBuilder that holds path and parameters;
 * each setter returns this for chaining.
 */
package com.lormebex.sdk.net.rest;

import java.net.URI;

public abstract class RequestBuilder implements Request {
	MultiValueMap headers = new HeaderMap();
	UrlBuilder builder;

	protected RequestBuilder(final URI baseUrl) {
		this.builder = new UrlBuilder(baseUrl);
	}

	public Request setContentType(final MediaType contentType) {
		return setContentType(contentType.getValue());
	}

	public Request setContentType(final String contentType) {
		// Uses add, so a second call replaces the earlier Content-Type instead of adding another.
		headers.add("Content-Type", contentType);
		return this;
	}

	public Request addHeader(final String name, final Object... values) {
		// A null varargs array is rejected; a null element would throw NullPointerException at
		// toString.
		if (values == null)
			throw new IllegalArgumentException();
		for (final Object value : values)
			headers.addUnique(name, value.toString());
		return this;
	}

	public Request setAccept(final MediaType... contentTypes) {
		for (final MediaType contentType : contentTypes)
			headers.addUnique("Accept", contentType.getValue());
		return this;
	}

	public Request setAcceptEncoding(final String... encodings) {
		for (final String encoding : encodings)
			headers.addUnique("Accept-Encoding", encoding);
		return this;
	}
}
