/*
 * Sends the URL-encoded query string as the body, for example a=1&b=x+y, and logs it at debug
 * level.
 */
package com.lormebex.sdk.net.rest;

import android.util.Log;

import org.apache.http.HttpEntity;

public final class StringRequestEntity extends RequestEntity {
	public final HttpEntity buildEntity(UrlBuilder urlBuilder) {
		String params = urlBuilder.buildQueryString();
		Log.d("RequestEntityImplString", "params str:" + params);
		return createStringEntity(params);
	}
}
