/*
 * Sends one HTTP request built from a UrlBuilder, a header map, an optional request entity and a
 * response parser, and returns a ResponseImpl. Each call makes its own client with a 15 s connect
 * and 10 s read timeout and shuts its connection manager down afterwards. GET, DELETE and OPTIONS
 * carry parameters in the query string; POST and PUT send them through the request entity.
 * Failures are not thrown but reported as negative error codes on the response.
 */
package com.lormebex.sdk.net.rest;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpExecutor {
	private DefaultHttpClient httpClient;

	/**
	 * Each value is cast to String, so values must be stored as strings; a name with several
	 * values becomes several header lines.
	 */
	private static void addHeaders(HttpUriRequest request,
			MultiValueMap headers) {
		if ((headers == null) || (headers.size() <= 0))
			return;
		Iterator entries = headers.entrySet().iterator();
		while (true) {
			if (!entries.hasNext())
				return;
			Map.Entry entry = (Map.Entry) entries.next();
			String name = (String) entry.getKey();
			Iterator values = ((List) entry.getValue())
					.iterator();
			while (values.hasNext())
				request.addHeader(name, (String) values
						.next());
		}
	}

	public final Response execute(UrlBuilder urlBuilder,
			HttpMethod method, MultiValueMap headers,
			RequestEntity requestEntity,
			ResponseParser responseParser) {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		this.httpClient = new DefaultHttpClient(params);
		HttpUriRequest request = null;
		// The method maps to a case number through getMethodOrdinals: GET 1, POST 2, PUT 3, DELETE
		// 4, OPTIONS 5; a method with no case leaves request null.
		switch (getMethodOrdinals()[method.ordinal()]) {
		case 5:
			request = new HttpOptions(urlBuilder.buildUrl());
			addHeaders(request, headers);
			break;
		case 1:
			request = new HttpGet(urlBuilder.buildUrl());
			addHeaders(request, headers);
			break;
		case 4:
			request = new HttpDelete(urlBuilder.buildUrl());
			addHeaders(request, headers);
			break;
		case 2:
			// buildUri leaves out the query string, because here the parameters go into the body.
			HttpPost post = new HttpPost(urlBuilder.buildUri());
			request = post;
			addHeaders(request, headers);
			// Without a request entity, or when it builds none, the POST goes out with no body.
			if (requestEntity == null)
				break;
			HttpEntity postEntity = requestEntity
					.buildEntity(urlBuilder);
			if (postEntity == null)
				break;
			post.setEntity(postEntity);
			break;
		case 3:
			HttpPut put = new HttpPut(urlBuilder.buildUri());
			request = put;
			addHeaders(request, headers);
			if (requestEntity == null)
				break;
			HttpEntity putEntity = requestEntity
					.buildEntity(urlBuilder);
			if (putEntity == null)
				break;
			put.setEntity(putEntity);
			break;
		}
		ResponseImpl response = new ResponseImpl();
		try {
			HttpResponse httpResponse = httpClient.execute(request);

			Header[] responseHeaders = httpResponse.getAllHeaders();
			for (int i = 0; i < responseHeaders.length; i++) {
				Header header = responseHeaders[i];
				// ResponseImpl.addHeader replaces earlier values, so for a header name sent more
				// than once only its last value is kept.
				response.addHeader(header.getName(),
						header.getValue());
			}
			HttpEntity responseEntity = httpResponse.getEntity();
			if (responseEntity != null) {
				response.setBody(responseParser.parse(responseEntity));
				// JsonResponseParser fills the raw text only while RestRequest.debugEnable is on.
				response.setMessage(responseParser.getRawBody());
			}
			// On the failure paths below this is never reached, so the status code stays 0.
			response.setStatusCode(httpResponse.getStatusLine()
					.getStatusCode());
			return response;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Error codes: -100 for an HTTP protocol error, -200 for other I/O failures such as
			// timeouts, -300 for anything else.
			response.setErrorCode(-100);
			return response;
		} catch (IOException e) {
			e.printStackTrace();
			response.setErrorCode(-200);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(-300);
			return response;
		} finally {
			try {
				// Runs on success and failure alike, releasing the connections of the per-call
				// client.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static int[] methodOrdinals;

	// Maps each HttpMethod ordinal to its switch case number
	private static int[] getMethodOrdinals() {
		// Built lazily on first use and cached in methodOrdinals; a slot with no assignment stays
		// 0, which matches no case.
		int[] ordinals = methodOrdinals;
		if (ordinals == null) {
			ordinals = new int[HttpMethod.values().length];
			try {
				ordinals[HttpMethod.DELETE.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinals[HttpMethod.GET.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinals[HttpMethod.OPTIONS.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinals[HttpMethod.POST.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				ordinals[HttpMethod.PUT.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			methodOrdinals = ordinals;
		}
		return ordinals;
	}
}
