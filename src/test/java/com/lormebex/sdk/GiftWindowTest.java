/*
 * Runs the exchange window flow end to end. showExchange downloads the offer picture and opens
 * ExchangeWindow; clicking the picture opens the download link, and closing the window opens
 * sign-in. A second call on the same day skips the window and goes straight to sign-in. An app
 * with no offer does the same once the shown time is reset.
 */
package com.lormebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.lormebex.sdk.util.ResourceUtil;
import com.solrarix.op.google4.Host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GiftWindowTest {
	private static void assertOpensSignIn(Activity game) {
		// Sign-in is started for a result, so the next intent started for a result must target
		// ContainerActivity.
		Intent next = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void giftWindowShowsOnceADayAndClosingItOpensSignIn() throws Exception {
		Host.prepare();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GumpSDK.appId = "YOUR_GUMP_APP_ID";
		GumpSDK.showExchange(game);
		// Each showExchange is followed by Host.idle so that its pending work finishes before the
		// started activity is checked.
		Host.idle();
		Intent shown = shadowOf(game).getNextStartedActivity();
		assertEquals(ExchangeWindow.class.getName(), shown.getComponent().getClassName());
		// The "bitmap" extra is the path of the downloaded picture, which must be a non-empty
		// file.
		assertTrue(new File(shown.getStringExtra("bitmap")).length() > 0);

		ActivityController<ExchangeWindow> window = Robolectric.buildActivity(ExchangeWindow.class, shown).setup();
		// In this layout the picture's view has the id "web".
		ImageView picture = (ImageView) window.get().findViewById(ResourceUtil.getId(game, "web"));
		assertNotNull(picture.getDrawable());
		picture.performClick();
		Intent download = shadowOf(window.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://ad.mobile-sdk.example/download/game.apk", download.getDataString());
		window.get().findViewById(ResourceUtil.getId(game, "close")).performClick();
		assertTrue(window.get().isFinishing());
		window.destroy();
		assertOpensSignIn(game);

		// Same app, same day: this time there is no window, only sign-in.
		GumpSDK.showExchange(game);
		Host.idle();
		assertOpensSignIn(game);

		// Resetting the shown time to 0 lifts the once-a-day limit, so the next step checks only
		// the app that has no offer.
		GumpPreference.getInstance(game).setExchangeShownTime(0);
		GumpSDK.appId = "APP_WITHOUT_OFFER";
		GumpSDK.showExchange(game);
		Host.idle();
		assertOpensSignIn(game);
	}
}
