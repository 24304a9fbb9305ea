package com.lormebex.sdk.net.rest;

public final class ResponseImpl extends Response {
	private MultiValueMap headers = new HeaderMap();
	private Object body;
	private int statusCode;
	private int errorCode;
	private String message;

	public final Object getBody() {
		return this.body;
	}

	protected final void setBody(Object paramObject) {
		this.body = paramObject;
	}

	public final void setMessage(String paramString) {
		this.message = paramString;
	}

	public final void addHeader(String paramString1, String paramString2) {
		if (paramString2 == null) {
			this.headers.remove(paramString1);
		} else {
			this.headers.add(paramString1, paramString2.toString());
		}
	}

	protected final void setStatusCode(int paramInt) {
		this.statusCode = paramInt;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}

	public final void setErrorCode(int paramInt) {
		this.errorCode = paramInt;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	public final String getMessage() {
		return this.message;
	}
}
