/*
 * Runs one poll of PushService against the test backend. The poll should show the item as
 * notification 2 with its title and text, take its interval of 600000 ms, and send a push_ack ping
 * carrying the device id. A second poll shows nothing and keeps the interval that was set by hand.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.lormebex.sdk.util.DeviceUtil;
import com.solrarix.op.google4.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	@Test
	public void pollShowsEachItemOnceAcknowledgesItAndTakesItsInterval() throws Exception {
		Application app = Host.prepare();
		GumpSDK.appId = "YOUR_GUMP_APP_ID";
		PushService service = Robolectric.buildService(PushService.class).create().get();
		service.pollTask.run();
		ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));
		// The notification id is status + 1, so id 2 is an item with status 1.
		Notification notification = shown.getNotification(2);
		assertEquals("Daily gift", shadowOf(notification).getContentTitle());
		assertEquals("Your daily gift is waiting in the game.", shadowOf(notification).getContentText());
		assertEquals(600000, service.pushInterval);
		String device = DeviceUtil.getDeviceId(app);
		// Waits until the backend has recorded a /ping request with the push_ack event and this
		// device's id.
		Host.waitFor(() -> BackendServer.requests.stream().anyMatch(r -> r.startsWith("/ping ")
				&& r.contains("\"event\":\"push_ack\"") && r.contains(device)));

		// cancelAll clears what the first poll showed, so a size of 0 below means nothing new was
		// posted.
		service.notificationManager.cancelAll();
		// An interval set by hand, which the second poll must leave as is because no item comes
		// back.
		service.pushInterval = 900000;
		service.pollTask.run();
		assertEquals(0, shown.size());
		assertEquals(900000, service.pushInterval);
	}
}
