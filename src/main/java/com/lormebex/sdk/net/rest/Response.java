/*
 * Read-only result: parsed body, HTTP status, transport error code and message.
 */
package com.lormebex.sdk.net.rest;

public abstract class Response {
	public abstract Object getBody();

	public abstract int getStatusCode();

	public abstract int getErrorCode();

	public abstract String getMessage();
}
