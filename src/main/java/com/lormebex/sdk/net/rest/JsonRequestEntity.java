package com.lormebex.sdk.net.rest;

import org.apache.http.HttpEntity;

import com.lormebex.sdk.json.JsonObject;

public final class JsonRequestEntity extends RequestEntity {
	public final HttpEntity buildEntity(UrlBuilder paramUrlBuilder) {
		return createStringEntity(new JsonObject(paramUrlBuilder.getParams())
				.toString());
	}
}
