package com.lormebex.sdk.push;

import android.content.Context;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.model.ItemInfo;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the push server for the items it holds for this app and device.
 */
public final class PushItemLoader {
	private final Context context;

	public PushItemLoader(Context context) {
		this.context = context;
	}

	/** The items, or null when the server can't be reached. */
	public List<ItemInfo> loadItems() {
		JsonObject body = (JsonObject) ApiClient.create(context, "https://pb.push-tracker.example")
				.path("/push/items.do")
				.param("sdk_app_id", GumpSDK.appId)
				.param("device_id", DeviceUtil.getDeviceId(context))
				.execute().getBody();
		if (body == null || body.getInt("code") != 100000) {
			return null;
		}
		List<ItemInfo> items = new ArrayList<ItemInfo>();
		for (JsonObject object : body.getObjects("data")) {
			ItemInfo item = new ItemInfo();
			item.status = object.getInt("status");
			item.timestamp = object.getInt("timestamp");
			item.title = object.getString("title");
			item.text = object.getString("text");
			items.add(item);
		}
		return items;
	}
}
