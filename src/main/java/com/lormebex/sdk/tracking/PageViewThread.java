/*
 * Thread that posts one page_view event to the tracking endpoint, with the page id and the fixed
 * module "passport" in a JSON payload.
 */
package com.lormebex.sdk.tracking;

import android.util.Log;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.JsonRequestEntity;
import com.lormebex.sdk.net.rest.Response;
import com.lormebex.sdk.util.DeviceUtil;

final class PageViewThread extends Thread {
    private final String pageId;
    final PageTracker tracker;

    PageViewThread(PageTracker pageTracker, String pageId) {
        this.tracker = pageTracker;
        this.pageId = pageId;
    }

    public final void run() {
        ApiClient client = ApiClient.create(this.tracker.getActivity(), "https://pb.vendor.example");
        // Parameters are carried in a JSON request entity rather than the client's default.
        client.setRequestEntity(new JsonRequestEntity());
        JsonObject jsonObject = new JsonObject();
        // A put failure is only printed; the event is still sent with whatever the payload holds.
        try {
            jsonObject.put("pageId", this.pageId);
            jsonObject.put("module", "passport");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // The sent parameters are the current time in milliseconds, app id, event name, payload,
        // device id and a fixed SDK version string.
        Response response = client.path("ping?app=sdk&stream=sce").param("timestamp", System.currentTimeMillis()).param("sdk_app_id", GumpSDK.appId).param("event", "page_view").param("payload", jsonObject).param("device_id", DeviceUtil.getDeviceId(this.tracker.getActivity())).param("sdk_ver", "3.1.1").execute();
        // Only this tracking thread logs the response message.
        Log.d("basepay", "ping?app=sdk&stream=sce," + response.getMessage());
    }
}
