/*
 * Reads a response entity as UTF-8 text and parses it into a JsonObject, unzipping it first when
 * the Content-Encoding header mentions gzip.
 */
package com.lormebex.sdk.net.rest;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;

public final class JsonResponseParser extends ResponseParser {
	private JsonObject parseJson(HttpEntity entity) {

		Header encoding = entity.getContentEncoding();
		HttpEntity realEntity = entity;
		if ((encoding != null) && (encoding.getValue() != null)
				&& (encoding.getValue().contains("gzip"))) {
			realEntity = new GzipEntity(entity);
		}
		try {
			String res = EntityUtils.toString(realEntity, "UTF-8");
			if (RestRequest.debugEnable) {
				this.rawBody = res;
			}
			// Text shorter than three characters yields null, so an empty body or even "{}" gives
			// no object.
			return ((res == null) || (res.length() < 3)) ? null
					: new JsonObject(res);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JsonException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any read or JSON error is printed and turned into a null body.
		return null;
	}

	public final Object parse(HttpEntity entity) {
		return parseJson(entity);
	}
}
