package com.lormebex.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's JSON object, backed by org.json.
 */
public final class JsonObject {
	private final JSONObject json;

	public JsonObject() {
		this(new JSONObject());
	}

	public JsonObject(String text) throws JsonException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/** A nested JsonObject value stays an object. */
	public JsonObject(Map values) {
		Map plain = new LinkedHashMap();
		for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			plain.put(entry.getKey(), unwrap(entry.getValue()));
		}
		json = new JSONObject(plain);
	}

	private JsonObject(JSONObject json) {
		this.json = json;
	}

	private static Object unwrap(Object value) {
		return value instanceof JsonObject ? ((JsonObject) value).json : value;
	}

	public JsonObject put(String name, Object value) throws JsonException {
		try {
			json.put(name, unwrap(value));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	/** The number under that name, 0 when there is none. */
	public int getInt(String name) {
		return json.optInt(name);
	}

	/** The value under that name as a string, null when there is none. */
	public String getString(String name) {
		return json.isNull(name) ? null : json.optString(name);
	}

	/** The object under that name, null when there is none. */
	public JsonObject getObject(String name) {
		JSONObject value = json.optJSONObject(name);
		return value == null ? null : new JsonObject(value);
	}

	/** The objects of the array under that name, empty when there is none. */
	public List<JsonObject> getObjects(String name) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject value = array.optJSONObject(i);
			if (value != null) {
				list.add(new JsonObject(value));
			}
		}
		return list;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
