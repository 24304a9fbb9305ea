/*
 * Sends the builder's parameters as the body, turned into a JsonObject and written as its string
 * form in UTF-8.
 */
package com.lormebex.sdk.net.rest;

import org.apache.http.HttpEntity;

import com.lormebex.sdk.json.JsonObject;

public final class JsonRequestEntity extends RequestEntity {
	public final HttpEntity buildEntity(UrlBuilder urlBuilder) {
		return createStringEntity(new JsonObject(urlBuilder.getParams())
				.toString());
	}
}
