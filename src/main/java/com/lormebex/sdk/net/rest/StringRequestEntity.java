package com.lormebex.sdk.net.rest;

import android.util.Log;

import org.apache.http.HttpEntity;

public final class StringRequestEntity extends RequestEntity {
	public final HttpEntity buildEntity(UrlBuilder paramUrlBuilder) {
		String params = paramUrlBuilder.buildQueryString();
		Log.d("RequestEntityImplString", "params str:" + params);
		return createStringEntity(params);
	}
}
