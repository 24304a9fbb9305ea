/*
 * Method-free type returned by the fluent setters of RequestBuilder.
 */
package com.lormebex.sdk.net.rest;

public interface Request {
}
