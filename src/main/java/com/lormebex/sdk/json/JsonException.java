/*
 * Wraps another throwable as the cause of a checked exception for the SDK's JSON code.
 */
package com.lormebex.sdk.json;

public class JsonException extends Exception {
	public JsonException(Throwable cause) {
		super(cause);
	}
}
