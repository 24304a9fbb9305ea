/*
 * Thread that posts one submit event with the module name as its payload; LoginClickListener sends
 * it once the form passes validation, before LoginTask starts.
 */
package com.lormebex.sdk.tracking;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.JsonRequestEntity;
import com.lormebex.sdk.util.DeviceUtil;

final class SubmitThread extends Thread {
    private final String module;
    final PageTracker tracker;

    SubmitThread(PageTracker pageTracker, String module) {
        this.tracker = pageTracker;
        this.module = module;
    }

    public final void run() {
        ApiClient client = ApiClient.create(this.tracker.getActivity(), "https://pb.vendor.example");
        client.setRequestEntity(new JsonRequestEntity());
        JsonObject jsonObject = new JsonObject();
        try {
            // A put failure is only printed, and the event is still sent.
            jsonObject.put("module", this.module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // The event name "submit" is the only field that differs from SubmitSuccessThread, and the
        // response is not read.
        client.path("ping?app=sdk&stream=sce").param("timestamp", System.currentTimeMillis()).param("sdk_app_id", GumpSDK.appId).param("event", "submit").param("payload", jsonObject).param("device_id", DeviceUtil.getDeviceId(this.tracker.getActivity())).param("sdk_ver", "3.1.1").execute();
    }
}
