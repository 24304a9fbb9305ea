/*
 * Base for body parsers; subclasses may store the unparsed text in rawBody.
 */
package com.lormebex.sdk.net.rest;

import org.apache.http.HttpEntity;

public abstract class ResponseParser {
	protected String rawBody;

	public abstract Object parse(HttpEntity entity);

	public final String getRawBody() {
		return this.rawBody;
	}
}
