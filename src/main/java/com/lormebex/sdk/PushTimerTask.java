package com.lormebex.sdk;

import android.app.Notification;

import com.lormebex.sdk.model.ItemInfo;
import com.lormebex.sdk.push.PushItemLoader;
import com.lormebex.sdk.util.NotificationBuilder;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * One poll of the push loop: it loads push items, shows a notification for each and starts a
 * PingThread to confirm it, then schedules itself again on the service's executor.
 */
final class PushTimerTask extends TimerTask {
    final PushService service;

    PushTimerTask(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        PushItemLoader loader = new PushItemLoader(
                service.getApplicationContext());
        List<ItemInfo> items = loader.loadItems();
        if (items != null) {

            NotificationBuilder builder = new NotificationBuilder();
            for (ItemInfo item : items) {
                // Each item's timestamp overwrites the service interval, so the last item's value
                // sets the delay before the next poll; with no items the previous interval is
                // kept.
                this.service.pushInterval = item.timestamp;
                Notification notification = builder
                        .build(service.getApplicationContext(), item);
                try {
                    // The notification id is item.status + 1, so items that share a status replace
                    // each other's notification.
                    service.notificationManager.notify(
                            item.status + 1, notification);
                    new PingThread(service).start();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.service.executor.schedule(this.service.pollTask,
                this.service.pushInterval, TimeUnit.MILLISECONDS);
    }
}
