/*
 * Wraps a gzip-encoded response entity so that reads return decompressed bytes.
 */
package com.lormebex.sdk.net.rest;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public final class GzipEntity extends HttpEntityWrapper {
	public GzipEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	public final InputStream getContent() throws IOException {
		return new GZIPInputStream(this.wrappedEntity.getContent());
	}

	/**
	 * The decompressed size is not known in advance, so -1 marks the length as unknown.
	 */
	public final long getContentLength() {
		return -1L;
	}
}
