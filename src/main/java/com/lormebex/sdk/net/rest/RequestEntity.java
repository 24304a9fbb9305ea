/*
 * Base for turning a UrlBuilder's parameters into a request body.
 */
package com.lormebex.sdk.net.rest;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public abstract class RequestEntity {
	public abstract HttpEntity buildEntity(UrlBuilder urlBuilder);

	protected static StringEntity createStringEntity(String info) {
		StringEntity se = null;
		try {
			se = new StringEntity(info, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null when UTF-8 is reported unsupported; the executor then sends no body.
		return se;
	}
}
