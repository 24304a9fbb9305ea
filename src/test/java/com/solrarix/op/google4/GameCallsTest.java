/*
 * Each test starts from a freshly prepared host and a fully set-up opclient4android, then calls
 * its static entry points. Effects are checked through the game's public fields, its doPayHandler
 * queue, started activities and services, Robolectric's log and toast records, and the backend
 * server's request list. Calls that post work are followed by runPosted or Host.idle before any
 * check. Screens the game opens are built with Host.startNext and answered with Host.returnResult.
 */
package com.solrarix.op.google4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.FacebookException;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.PushService;
import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPassport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The game's calls into opclient4android, made as its native code makes them. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	private Application app;
	private opclient4android game;

	@Before
	public void setUp() throws Exception {
		app = Host.prepare();
		game = Robolectric.buildActivity(opclient4android.class).setup().get();
	}

	/**
	 * Runs the main-looper tasks due within the next 100 ms, which is where work posted by the
	 * static calls gets done.
	 */
	private static void runPosted() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * True if any log recorded under the tag contains the text. Robolectric keeps only the current
	 * test's logs, so earlier tests cannot satisfy it.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void startUpInitsTheSdkTrackingAndAdId() throws Exception {
		assertEquals("YOUR_GUMP_APP_ID", GumpSDK.appId);
		assertEquals("YOUR_GUMP_APP_KEY", GumpSDK.appKey);
		assertEquals("1001", GumpSDK.channelId);
		assertEquals("YOUR_GUMP_APP_ID", GumpPreference.getInstance(app).getAppId());
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		String device = DeviceUtil.getDeviceId(app);
		// The active record is sent from another thread, so waitFor polls the request list. Each
		// entry begins with the request path and a space.
		Host.waitFor(() -> BackendServer.requests.stream().anyMatch(r -> r.startsWith("/v1/record_active.do ")
				&& r.contains("\"event\":\"active\"") && r.contains(device)));
		assertTrue(logged("AppsFlyer", "tracking started for cyimc.fojne.luen [key=YOUR_APPSFLYER_DEV_KEY"));
		String adId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
		Host.waitFor(() -> logged("Cocos2dxHelper", "setAdId: " + adId));
		assertTrue(logged("google4 TEMPTAGHASH KEY:", "="));
	}

	@Test
	public void signInReportsAPendingLogoutThenSignsInAndTellsTheGame() throws Exception {
		GumpPreference.getInstance(app).setExchangeShownTime(System.currentTimeMillis());
		opclient4android.doThaiLogoutCallBack();
		opclient4android.signIn();
		// Runs one task at a time, at most ten, and stops as soon as the logout has been handled.
		// The checks below can therefore see message 102 still queued until runPosted lets it run.
		for (int i = 0; i < 10 && game.is_logout; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertFalse(game.is_logout);
		assertTrue(game.doPayHandler.hasMessages(102));
		assertEquals("signoutsuccess|signout success", game.APIType + "|" + game.Message);
		runPosted();
		assertFalse(game.doPayHandler.hasMessages(102));
		// By now the game has asked for the ContainerActivity built here. Clicking play signs in,
		// and returnResult hands the screen's result to the game, whose message joins sdkSecret
		// and the returned session key.
		ContainerActivity screen = Host.startNext(game);
		screen.findViewById(ResourceUtil.getId(screen, "play")).performClick();
		Host.idle();
		Host.returnResult(screen, game);
		assertEquals("signinsuccess", game.APIType);
		assertEquals(GumpSDK.sdkSecret + "|" + shadowOf(screen).getResultIntent().getStringExtra("sessionKey"), game.Message);
		assertEquals("login", game.StatusMessage);

		opclient4android.signIn();
		runPosted();
		screen = Host.startNext(game);
		screen.findViewById(ResourceUtil.getId(screen, "btn_cancel")).performClick();
		Host.returnResult(screen, game);
		assertTrue(logged("opclient4android", "login operate be canceled"));
	}

	@Test
	public void signOutReachesOnLogout() {
		opclient4android.signOut();
		// signOut sets APIType and Message at once and queues message 102, which is gone only
		// after the idle.
		assertTrue(game.doPayHandler.hasMessages(102));
		assertEquals("signoutsuccess", game.APIType);
		assertEquals("signout success", game.Message);
		Host.idle();
		assertFalse(game.doPayHandler.hasMessages(102));
	}

	@Test
	public void appsFlyerCallsCarryUserEventValueAndCurrency() {
		opclient4android.registrationAppsFlyer("u1");
		assertTrue(logged("AppsFlyer", "event registration=u1 [key=YOUR_APPSFLYER_DEV_KEY, user=u1"));
		opclient4android.loginAppsFlyer("u2");
		assertTrue(logged("AppsFlyer", "event login=u2 [key=YOUR_APPSFLYER_DEV_KEY, user=u2"));
		// The purchase is logged with value 0 under the user u2 from the login call, with THB as
		// the currency in force.
		opclient4android.purchaseAppsFlyer("gem_100");
		assertTrue(logged("AppsFlyer", "event purchase=0 [key=YOUR_APPSFLYER_DEV_KEY, user=u2, currency=THB]"));
		// Unlike the calls above, this one posts its tracking, so its log appears only after
		// runPosted.
		opclient4android.flyerTrackEventAndroid("level", "5");
		runPosted();
		assertTrue(logged("AppsFlyer", "event level=5 [key=YOUR_APPSFLYER_DEV_KEY, user=u2, currency=THB]"));
	}

	@Test
	public void shareUsesTheFacebookAppWhereInstalledElseTheFeedDialog() {
		// With no com.facebook.katana package installed, sharing opens a Facebook session and
		// posts through the feed dialog.
		opclient4android.shareFacebookAndroid("caption", "desc", "http://game.example", "http://game.example/p.png");
		runPosted();
		assertTrue(logged("FacebookSession", "session opened"));
		assertTrue(logged("WebDialog", "feed posted post_"));
		game.sharingStart();
		assertTrue(logged("WebDialog", "caption=caption"));
		new FeedDialogListener(game).onComplete(null, new FacebookException("network"));
		assertEquals("Error posting story. Please try again later!", ShadowToast.getTextOfLatestToast());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Once that package is known to the package manager, the same call instead starts its
		// share activity for a result, with caption, name and link as extras.
		shadowOf(app.getPackageManager()).installPackage(facebook);
		opclient4android.shareFacebookAndroid("caption", "desc", "http://game.example", "http://game.example/p.png");
		runPosted();
		Intent share = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("caption", share.getStringExtra("caption"));
		assertEquals("Game", share.getStringExtra("name"));
		assertEquals("http://game.example", share.getStringExtra("link"));
		// Passing RESULT_OK back to the game reaches its share callback, which logs Success!.
		shadowOf(game).receiveResult(share, Activity.RESULT_OK, new Intent());
		assertTrue(logged("Activity", "Success!"));
	}

	@Test
	public void clipboardAndUrlCalls() {
		opclient4android.accessClipboardAndroid("invite-code");
		runPosted();
		assertEquals("invite-code", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		opclient4android.openURLAndroid("http://game.example/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://game.example/news", view.getDataString());
	}

	@Test
	public void doPayOpensThePaymentScreenAndTellsTheGameItsResult() throws Exception {
		// The payment screen's bundle takes amount from Price, product from ProductID, extraInfo
		// from AppOrderID, serverId from Gid as text, roleId from UserID and nick from UserName.
		String pay = "{\"ProductID\":\"gem_100\",\"Price\":30,\"PrivateInfo\":\"p\",\"AppOrderID\":\"order-7\","
				+ "\"Gold\":100,\"UserName\":\"hero\",\"UserID\":\"r1\",\"Gid\":2}";
		opclient4android.doPay(pay);
		Host.idle();
		assertEquals(9000, shadowOf(game).getNextStartedActivityForResult().requestCode);
		PaymentActivity screen = Host.startNext(game);
		Bundle info = screen.getIntent().getBundleExtra("payInfo");
		assertEquals(30f, info.getFloat("amount"), 0);
		assertEquals("gem_100|order-7|2|r1|hero", info.getString("product") + "|" + info.getString("extraInfo") + "|"
				+ info.getString("serverId") + "|" + info.getString("roleId") + "|" + info.getString("nick"));
		WebView page = (WebView) screen.findViewById(ResourceUtil.getId(screen, "mycard_web"));
		((JSPassport) shadowOf(page).getJavascriptInterface("sdk")).payResult(100000, "paid", 42, "order-7");
		Host.returnResult(screen, game);
		assertEquals("paysuccess", game.APIType);
		assertEquals("gem_100", game.Message);

		opclient4android.doPay(pay);
		Host.idle();
		// Removes this payment's for-result record, so the final assertNull can only see a request
		// made by the third call.
		shadowOf(game).getNextStartedActivityForResult();
		screen = Host.startNext(game);
		screen.onBackPressed();
		Host.returnResult(screen, game);
		assertEquals("closeloading", game.APIType);

		// Without the order and user fields, no payment screen is asked for.
		opclient4android.doPay("{\"ProductID\":\"gem_100\",\"Price\":30}");
		Host.idle();
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}
}
