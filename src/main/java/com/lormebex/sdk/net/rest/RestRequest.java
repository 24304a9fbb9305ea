/*
 * Adds execution to RequestBuilder: it holds the body builder and response parser and runs GET or
 * POST through a fresh HttpExecutor, keeping the last Response. Headers, path segments and
 * parameters accumulate on the instance, so executing again resends everything set so far. The
 * numbered methods return RestRequest, so chains keep access to its own methods.
 */
package com.lormebex.sdk.net.rest;

import java.net.URI;

public class RestRequest extends RequestBuilder {
	Response response;
	HttpExecutor executor;
	/**
	 * Static and shared by all requests; when on, JsonResponseParser keeps the raw response text.
	 */
	public static boolean debugEnable = false;
	RequestEntity requestEntity;
	ResponseParser responseParser;

	protected RestRequest(String baseUrl) {
		super(URI.create(baseUrl));
		// Defaults: a form-style string body and a JSON parser, both replaceable by callers.
		this.requestEntity = new StringRequestEntity();
		this.responseParser = new JsonResponseParser();
	}

	private void execute(HttpMethod method) {
		this.executor = new HttpExecutor();
		this.response = this.executor.execute(this.builder, method,
				this.headers, this.requestEntity, this.responseParser);
	}

	public final Request setContentType(MediaType contentType) {
		return setContentType2(contentType);
	}

	public final Request setContentType(String contentType) {
		return super.setContentType(contentType);
	}

	public final Request addHeader(String name,
			Object... values) {
		return addHeader2(name, values);
	}

	public final Request setAccept(MediaType... contentTypes) {
		return setAccept2(contentTypes);
	}

	public final Request setAcceptEncoding(String... encodings) {
		return setAcceptEncoding2(encodings);
	}

	public final RestRequest setRequestEntity(RequestEntity requestEntity) {
		this.requestEntity = requestEntity;
		return this;
	}

	public final RestRequest addParam(String name, Object value) {
		this.builder.putParam(name, value);
		return this;
	}

	public final Response executeGet() {
		execute(HttpMethod.GET);
		return this.response;
	}

	public final RestRequest setContentType2(MediaType contentType) {
		// super.setContentType(MediaType) calls setContentType(String), which dispatches to the
		// override here and on to RequestBuilder, so the chain ends without a loop.
		return (RestRequest) super.setContentType(contentType);
	}

	public final RestRequest addPathSegment(String segment) {
		this.builder.addPathSegment(segment);
		return this;
	}

	public final RestRequest addHeader2(String name,
			Object... values) {
		return (RestRequest) super.addHeader(name, values);
	}

	public final RestRequest setAccept2(MediaType... contentTypes) {
		return (RestRequest) super.setAccept(contentTypes);
	}

	public final RestRequest setAcceptEncoding2(String... encodings) {
		return (RestRequest) super.setAcceptEncoding(encodings);
	}

	public final Response executePost() {
		execute(HttpMethod.POST);
		return this.response;
	}
}
