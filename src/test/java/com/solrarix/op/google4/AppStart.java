/*
 * Brings the launcher activity through its full setup and prints its visible texts. It then runs
 * 100 ms of the main looper so the launcher asks for its next activity, and builds that one. If
 * that activity requested a service, the service is started too, and after a one-second pause and
 * an idle the next activity's screen is printed. All output, Android logs included, goes to
 * stdout.
 */
package com.solrarix.op.google4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start under Robolectric, run by AppLauncher: the launcher activity and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Host.prepare();
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		printScreen(logo);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Activity game = Host.startNext(logo);
		System.out.println("[host] " + logo.getLocalClassName() + (logo.isFinishing() ? " closed" : " still open"));
		// Robolectric only records startService calls, so the requested service is built here and
		// given one start command.
		android.content.Intent service = shadowOf(game.getApplication()).getNextStartedService();
		if (service != null) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
					.create().startCommand(0, 1);
			System.out.println("[host] service started: " + service.getComponent().getShortClassName());
		}
		// The sleep lets work on other threads, such as backend calls, finish before idling
		// delivers their results on the main thread.
		Thread.sleep(1000);
		Host.idle();
		printScreen(game);
	}

	private static void printScreen(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + activity.getLocalClassName() + ": " + (texts.length() == 0 ? "(no text)" : texts));
	}

	/**
	 * Walks the view tree depth-first. Only shown, non-empty TextViews count, and buttons count
	 * too, being TextView subclasses.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append('"').append(((TextView) view).getText()).append("\" ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
