/*
 * Sets up LogoActivity and runs 100 ms of the main looper, then checks that its logo view has the
 * hetu_logo drawable as background. It then builds the activity the logo asked for, which must be
 * the game and opclient4android's instance, with the logo finishing.
 */
package com.solrarix.op.google4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyimc.fojne.luen.R;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
	@Test
	public void logoShowsThenOpensTheGameWhichClosesIt() throws Exception {
		Host.prepare();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(R.drawable.hetu_logo, shadowOf(logo.logoView.getBackground()).getCreatedFromResId());

		opclient4android game = Host.startNext(logo);
		assertTrue(logo.isFinishing());
		assertEquals(game, opclient4android.getInstance());
	}
}
