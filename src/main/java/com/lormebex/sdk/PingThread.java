/*
 * Confirms a delivered push notification. run posts a JSON body with the app id, event "push_ack"
 * and device id to the ping path on the push tracker host, then logs the status code;
 * PushTimerTask starts one for each notification it shows.
 */
package com.lormebex.sdk;

import android.util.Log;

import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.JsonRequestEntity;
import com.lormebex.sdk.net.rest.Response;
import com.lormebex.sdk.util.DeviceUtil;

final class PingThread extends Thread {
    final PushService service;

    PingThread(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ApiClient client = ApiClient.create(
                service.getApplicationContext(),
                "https://pb.push-tracker.example");
        String path = "ping?app=sdk&stream=sce";
        client.setRequestEntity(new JsonRequestEntity());
        Response response = client.path(path)
                .addParam("sdk_app_id",
                        GumpSDK.appId)
                .addParam("event", "push_ack")
                .addParam(
                        "device_id",
                        DeviceUtil
                                .getDeviceId(service.getApplicationContext()))
                .executePost();
        Log.d("PushService", path + "," + response.getStatusCode());
    }
}
