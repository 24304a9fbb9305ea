/*
 * Filled by HttpExecutor with headers, the parsed body, the HTTP status code, a negative error
 * code on transport failure and the raw body text as message.
 */
package com.lormebex.sdk.net.rest;

public final class ResponseImpl extends Response {
	private MultiValueMap headers = new HeaderMap();
	private Object body;
	private int statusCode;
	/**
	 * Stays 0 when the request got a response.
	 */
	private int errorCode;
	private String message;

	public final Object getBody() {
		return this.body;
	}

	protected final void setBody(Object body) {
		this.body = body;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void addHeader(String name, String value) {
		// A null value drops the header entirely; otherwise HeaderMap.add replaces any earlier
		// value.
		if (value == null) {
			this.headers.remove(name);
		} else {
			this.headers.add(name, value);
		}
	}

	protected final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	public final String getMessage() {
		return this.message;
	}
}
