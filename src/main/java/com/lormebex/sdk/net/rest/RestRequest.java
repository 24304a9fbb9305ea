package com.lormebex.sdk.net.rest;

import java.net.URI;

public class RestRequest extends RequestBuilder {
	Response response;
	HttpExecutor executor;
	public static boolean debugEnable = false;
	RequestEntity requestEntity;
	ResponseParser responseParser;

	protected RestRequest(String baseUrl) {
		super(URI.create(baseUrl));
		this.requestEntity = new StringRequestEntity();
		this.responseParser = new JsonResponseParser();
	}

	private void execute(HttpMethod method) {
		this.executor = new HttpExecutor();
		this.response = this.executor.execute(this.builder, method,
				this.headers, this.requestEntity, this.responseParser);
	}

	public final Request setContentType(MediaType paramMediaType) {
		return setContentType2(paramMediaType);
	}

	public final Request setContentType(String paramString) {
		return (RestRequest) super.setContentType(paramString);
	}

	public final Request addHeader(String paramString,
			Object... paramVarArgs) {
		return addHeader2(paramString, paramVarArgs);
	}

	public final Request setAccept(MediaType... paramVarArgs) {
		return setAccept2(paramVarArgs);
	}

	public final Request setAcceptEncoding(String... paramVarArgs) {
		return setAcceptEncoding2(paramVarArgs);
	}

	public final RestRequest setRequestEntity(RequestEntity paramRequestEntity) {
		this.requestEntity = paramRequestEntity;
		return this;
	}

	public final RestRequest addParam(String paramString, Object paramObject) {
		this.builder.putParam(paramString, paramObject);
		return this;
	}

	public final Response executeGet() {
		execute(HttpMethod.GET);
		return this.response;
	}

	public final RestRequest setContentType2(MediaType paramMediaType) {
		return (RestRequest) super.setContentType(paramMediaType);
	}

	public final RestRequest addPathSegment(String paramString) {
		this.builder.addPathSegment(paramString);
		return this;
	}

	public final RestRequest addHeader2(String paramString,
			Object... paramVarArgs) {
		return (RestRequest) super.addHeader(paramString, paramVarArgs);
	}

	public final RestRequest setAccept2(MediaType... paramVarArgs) {
		return (RestRequest) super.setAccept(paramVarArgs);
	}

	public final RestRequest setAcceptEncoding2(String... paramVarArgs) {
		return (RestRequest) super.setAcceptEncoding(paramVarArgs);
	}

	public final Response executePost() {
		execute(HttpMethod.POST);
		return this.response;
	}
}
