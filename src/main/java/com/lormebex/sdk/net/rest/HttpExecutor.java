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

	private static void addHeaders(HttpUriRequest paramHttpUriRequest,
			MultiValueMap paramMultiValueMap) {
		if ((paramMultiValueMap == null) || (paramMultiValueMap.size() <= 0))
			return;
		Iterator localIterator = paramMultiValueMap.entrySet().iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			Map.Entry localEntry = (Map.Entry) localIterator.next();
			String str = (String) localEntry.getKey();
			Iterator localIterator2 = ((List) localEntry.getValue())
					.iterator();
			while (localIterator2.hasNext())
				paramHttpUriRequest.addHeader(str, (String) localIterator2
						.next());
		}
	}

	public final Response execute(UrlBuilder paramUrlBuilder,
			HttpMethod paramHttpMethod, MultiValueMap paramMultiValueMap,
			RequestEntity paramRequestEntity,
			ResponseParser paramResponseParser) {
		BasicHttpParams localBasicHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 15000);
		HttpConnectionParams.setSoTimeout(localBasicHttpParams, 10000);
		this.httpClient = new DefaultHttpClient(localBasicHttpParams);
		HttpUriRequest localObject = null;
		switch (getMethodOrdinals()[paramHttpMethod.ordinal()]) {
		case 5:
			localObject = new HttpOptions(paramUrlBuilder.buildUrl());
			addHeaders((HttpUriRequest) localObject, paramMultiValueMap);
			break;
		case 1:
			localObject = new HttpGet(paramUrlBuilder.buildUrl());
			addHeaders((HttpUriRequest) localObject, paramMultiValueMap);
			break;
		case 4:
			localObject = new HttpDelete(paramUrlBuilder.buildUrl());
			addHeaders((HttpUriRequest) localObject, paramMultiValueMap);
			break;
		case 2:
			HttpPost localHttpPost = new HttpPost(paramUrlBuilder.buildUri());
			localObject = localHttpPost;
			addHeaders((HttpUriRequest) localObject, paramMultiValueMap);
			if (paramRequestEntity == null)
				break;
			HttpEntity localHttpEntity2 = paramRequestEntity
					.buildEntity(paramUrlBuilder);
			if (localHttpEntity2 == null)
				break;
			localHttpPost.setEntity(localHttpEntity2);
			break;
		case 3:
			HttpPut localHttpPut = new HttpPut(paramUrlBuilder.buildUri());
			localObject = localHttpPut;
			addHeaders((HttpUriRequest) localObject, paramMultiValueMap);
			if (paramRequestEntity == null)
				break;
			HttpEntity localHttpEntity1 = paramRequestEntity
					.buildEntity(paramUrlBuilder);
			if (localHttpEntity1 == null)
				break;
			localHttpPut.setEntity(localHttpEntity1);
			break;
		}
		ResponseImpl localResponseImpl = new ResponseImpl();
		try {
			HttpResponse localHttpResponse = httpClient.execute((HttpUriRequest) localObject);

			Header[] localArrayOfHeader = localHttpResponse.getAllHeaders();
			for (int i = 0; i < localArrayOfHeader.length; i++) {
				Header localHeader = localArrayOfHeader[i];
				localResponseImpl.addHeader(localHeader.getName(),
						localHeader.getValue());
			}
			HttpEntity localHttpEntity3 = localHttpResponse.getEntity();
			if (localHttpEntity3 != null) {
				localResponseImpl.setBody(paramResponseParser.parse(localHttpEntity3));
				localResponseImpl.setMessage(paramResponseParser.getRawBody());
			}
			localResponseImpl.setStatusCode(localHttpResponse.getStatusLine()
					.getStatusCode());
			return localResponseImpl;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			localResponseImpl.setErrorCode(-100);
			return localResponseImpl;
		} catch (IOException e) {
			e.printStackTrace();
			localResponseImpl.setErrorCode(-200);
			return localResponseImpl;
		} catch (Exception e) {
			e.printStackTrace();
			localResponseImpl.setErrorCode(-300);
			return localResponseImpl;
		} finally {
			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static int[] methodOrdinals;

	// Maps each HttpMethod ordinal to its switch case number
	private static int[] getMethodOrdinals() {
		int[] arrayOfInt = methodOrdinals;
		if (arrayOfInt == null) {
			arrayOfInt = new int[HttpMethod.values().length];
			try {
				arrayOfInt[HttpMethod.DELETE.ordinal()] = 4;
			} catch (NoSuchFieldError localNoSuchFieldError5) {
			}
			try {
				arrayOfInt[HttpMethod.GET.ordinal()] = 1;
			} catch (NoSuchFieldError localNoSuchFieldError4) {
			}
			try {
				arrayOfInt[HttpMethod.OPTIONS.ordinal()] = 5;
			} catch (NoSuchFieldError localNoSuchFieldError3) {
			}
			try {
				arrayOfInt[HttpMethod.POST.ordinal()] = 2;
			} catch (NoSuchFieldError localNoSuchFieldError2) {
			}
			try {
				arrayOfInt[HttpMethod.PUT.ordinal()] = 3;
			} catch (NoSuchFieldError localNoSuchFieldError1) {
			}
			methodOrdinals = arrayOfInt;
		}
		return arrayOfInt;
	}
}
