/*
 * The HTTP request methods, as five constants.
 */
package com.lormebex.sdk.net.rest;

public enum HttpMethod {
	GET,
	POST,
	PUT,
	DELETE,
	OPTIONS
}
