/*
 * Drives ContainerActivity's sign-in screens against the test backend. It covers the choice screen
 * with its stored account and countdown, quick guest registration, and stored e-mail login with
 * its error toasts. It also covers the login and sign-up forms, ping events, a failed login after
 * sign-up, and Facebook login through the web bridge. Helpers find views by resource name, run
 * pending work after each click and check the finished activity's result.
 */
package com.lormebex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPassport;
import com.solrarix.op.google4.Host;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private Application app;
	private ContainerActivity screen;

	@Before
	public void setUp() throws Exception {
		app = Host.prepare();
		GumpSDK.appId = "YOUR_GUMP_APP_ID";
	}

	/**
	 * In these cases 1 is an e-mail account, 4 a guest and 5 a Facebook account, matching the
	 * accountType the result reports; -1 opens the screen without a stored type.
	 */
	private void open(int type) {
		screen = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(app, ContainerActivity.class).putExtra("action_type", type)).setup().get();
	}

	private TextView view(String id) {
		return (TextView) screen.findViewById(ResourceUtil.getId(screen, id));
	}

	private void click(String id) {
		screen.findViewById(ResourceUtil.getId(screen, id)).performClick();
		// Host.idle lets network tasks and fragment changes finish before any assertion.
		Host.idle();
	}

	private void type(String username, String password, String passwordId, String button) {
		view("username").setText(username);
		view(passwordId).setText(password);
		click(button);
	}

	private Fragment shown() {
		return screen.getSupportFragmentManager().findFragmentById(ResourceUtil.getId(screen, "container"));
	}

	private void assertToast(String name) {
		assertEquals(ResourceUtil.getString(app, name), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A successful sign-in means the screen is finishing with RESULT_OK, the user id is copied
	 * into GumpSDK.sdkSecret, and the session key is non-empty; the helper returns the reported
	 * account type.
	 */
	private int signedInAs() {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(result.getStringExtra("userId"), GumpSDK.sdkSecret);
		assertTrue(result.getStringExtra("sessionKey").length() > 0);
		return result.getIntExtra("accountType", -1);
	}

	private void store(int type, String name, String password) {
		GumpPreference preference = GumpPreference.getInstance(app);
		preference.setLoginType(type);
		preference.setQuickUname(name);
		preference.setQuickPwd(password);
	}

	private String register(String password) {
		// nanoTime gives each call an address not used earlier in the run.
		String email = "p" + System.nanoTime() + "@mail.example";
		// Registers directly through ApiClient, without the UI, so the account exists before the
		// login under test.
		ApiClient.create(app).path("/gump/reg.do").param("email", email).param("passwd", password).execute();
		return email;
	}

	private static void waitSeconds(int seconds) {
		// Advances the main looper's clock, which drives the countdown on the play button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void signChoiceShowsTheStoredAccountAndItsButtons() {
		store(1, "kept@mail.example", "secret1");
		open(1);
		assertEquals(ResourceUtil.getDrawableId(app, "utype_gump"),
				shadowOf(((android.widget.ImageView) screen.findViewById(ResourceUtil.getId(screen, "utype_tag"))).getDrawable()).getCreatedFromResId());
		assertEquals("kept@mail.example", view("tv_nick").getText().toString());
		// With a stored account the play button counts down from 3.
		assertEquals("Play (3)", view("play").getText().toString());

		click("gump_login");
		assertTrue(shown() instanceof LoginFragment);
		click("btn_back");
		assertTrue(shown() instanceof SignChoiceFragment);
		// After leaving for the login screen and coming back, 4 seconds pass with the label at
		// "Play" and no automatic sign-in.
		waitSeconds(4);
		assertEquals("Play", view("play").getText().toString());
		assertTrue(!screen.isFinishing());

		click("btn_cancel");
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

		// Without a stored type there is no account to sign in with when time passes.
		open(-1);
		waitSeconds(4);
		assertEquals("Play", view("play").getText().toString());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void theCountdownSurvivesTurningAndClosingTheScreen() {
		store(1, "kept@mail.example", "secret1");
		ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
				new Intent(app, ContainerActivity.class).putExtra("action_type", 1)).setup();
		// Turning to landscape recreates the activity; the container must hold one child, not a
		// second copy of the fragment.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		screen = controller.get();
		assertEquals(1, ((ViewGroup) screen.findViewById(ResourceUtil.getId(screen, "container"))).getChildCount());

		click("btn_cancel");
		// Advancing time after cancel and destroy passes as long as nothing throws.
		controller.pause().stop().destroy();
		waitSeconds(1);
	}

	@Test
	public void quickRegistrationSignsInAndTheNextStartSignsInByTheCountdown() {
		open(-1);
		click("play");
		// Play without a stored account registers a guest, type 4, whose name starts with "guest"
		// and whose password is kept.
		assertEquals(4, signedInAs());
		String userId = GumpSDK.sdkSecret;
		GumpPreference preference = GumpPreference.getInstance(app);
		assertEquals(4, preference.getLoginType());
		assertTrue(preference.getQuickUname().startsWith("guest") && preference.getQuickPwd().length() > 0);

		open(4);
		assertEquals(preference.getQuickUname(), view("tv_nick").getText().toString());
		// After 2 seconds the screen is still open; after 3 the countdown signs in as the same
		// guest user.
		waitSeconds(2);
		assertTrue(!screen.isFinishing());
		waitSeconds(1);
		assertEquals(4, signedInAs());
		assertEquals(userId, GumpSDK.sdkSecret);
	}

	@Test
	public void storedEmailAccountLogsInOrTellsWhyNot() {
		String email = register("secret1");
		store(1, email, "secret1");
		open(1);
		click("play");
		assertEquals(1, signedInAs());

		// A wrong password, an unknown user and an empty password each give their own toast; the
		// last case leaves the screen open.
		store(1, email, "wrong12");
		open(1);
		click("play");
		assertToast("illegal_pwd_invalid");
		store(1, "nobody@mail.example", "secret1");
		open(1);
		click("play");
		assertToast("illegal_user_not_exist");
		store(1, email, "");
		open(1);
		click("play");
		assertToast("login_fail");
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void loginScreenChecksItsInputThenLogsInAndKeepsTheAccount() {
		String email = register("secret1");
		open(-1);
		click("gump_login");
		// Goes through the input rules in order: name too short, bad format, password too short,
		// password too long, then a wrong password that the server rejects.
		type("abc", "secret1", "password", "login");
		assertToast("illegal_uname_tip");
		type("abcd", "secret1", "password", "login");
		assertToast("invalid_email");
		type(email, "12345", "password", "login");
		assertToast("illegal_pwd_tip");
		type(email, "123456789012345678901", "password", "login");
		assertToast("illegal_pwd_tip");
		type(email, "wrong12", "password", "login");
		assertToast("illegal_pwd_invalid");

		// Opening sign-up and coming back leaves the login screen usable; the right password then
		// signs in as type 1 and stores the e-mail.
		click("sign_up");
		assertTrue(shown() instanceof SignUpFragment);
		click("btn_back");
		type(email, "secret1", "password", "login");
		assertEquals(1, signedInAs());
		assertEquals(1, GumpPreference.getInstance(app).getLoginType());
		assertEquals(email, GumpPreference.getInstance(app).getQuickUname());
	}

	@Test
	public void pageViewsSubmitsAndSuccessesArePinged() throws Exception {
		String email = register("secret1");
		open(-1);
		click("gump_login");
		type(email, "secret1", "password", "login");
		String device = DeviceUtil.getDeviceId(app);
		// Four pings are expected for this device; those whose pattern contains "page" belong to
		// module passport, and the others to login.
		for (String ping : new String[] { "\"event\":\"page_view\"", "\"pageId\":\"" + LoginFragment.class.getName(),
				"\"event\":\"submit\"", "\"event\":\"submit_success\"" }) {
			Host.waitFor(() -> BackendServer.requests.stream().anyMatch(r -> r.startsWith("/ping ") && r.contains(device)
					&& r.contains(ping) && r.contains("\"module\":\"" + (ping.contains("page") ? "passport" : "login"))));
		}
	}

	@Test
	public void signUpOffersTheDeviceAccountsRegistersAndLogsIn() {
		AccountManager accounts = AccountManager.get(app);
		// With one device account the sign-up form fills it in; with two, a chooser opens and item
		// 1 picks the second.
		shadowOf(accounts).addAccount(new Account("one@mail.example", "com.google"));
		open(-1);
		click("gump_login");
		click("sign_up");
		assertEquals("one@mail.example", view("username").getText().toString());

		shadowOf(accounts).addAccount(new Account("two@mail.example", "com.google"));
		click("btn_back");
		click("sign_up");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("two@mail.example", view("username").getText().toString());

		type("abc", "secret1", "pwd", "signup");
		assertToast("illegal_uname_tip");
		// An address already registered gives illegal_user_exist; a new one signs in as type 1 and
		// shows signup_success.
		type(register("secret1"), "secret1", "pwd", "signup");
		assertToast("illegal_user_exist");
		String email = "new" + System.nanoTime() + "@mail.example";
		type(email, "secret1", "pwd", "signup");
		assertEquals(1, signedInAs());
		assertToast("signup_success");
		assertEquals(email, GumpPreference.getInstance(app).getQuickUname());
	}

	@Test
	public void failedLoginAfterSignUpGoesBackOrToTheLoginScreen() {
		String email = register("secret1");
		open(-1);
		click("gump_login");
		click("sign_up");
		// Runs the task directly with a wrong password; since sign-up was reached from the login
		// screen, popping the back stack shows LoginFragment again.
		new SignUpLoginTask((SignUpFragment) shown(), screen, email, "wrong12").startIfConnected();
		Host.idle();
		assertTrue(shown() instanceof LoginFragment);

		open(-1);
		// Here SignUpFragment replaces the container without a back-stack entry, so the failure
		// path builds a new LoginFragment with the e-mail filled in.
		screen.getSupportFragmentManager().beginTransaction()
				.replace(ResourceUtil.getId(screen, "container"), new SignUpFragment()).commit();
		Host.idle();
		new SignUpLoginTask((SignUpFragment) shown(), screen, email, "wrong12").startIfConnected();
		Host.idle();
		assertTrue(shown() instanceof LoginFragment);
		assertEquals(email, ((EditText) view("username")).getText().toString());
	}

	@Test
	public void facebookLoginPageSignsInThroughTheBridge() throws Exception {
		open(-1);
		click("fb_login");
		assertTrue(shown() instanceof WebFragment);
		WebView web = (WebView) screen.findViewById(ResourceUtil.getId(screen, "mycard_web"));
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("https://api.vendor.example/facebook2/login.do?appId=YOUR_GUMP_APP_ID", url);
		// Fetches the login page and takes the arguments of its sdk.loginResult call, then passes
		// them to the bridge as the page would.
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		Matcher call = Pattern.compile("sdk\\.loginResult\\('(.*?)','(.*?)','(.*?)'\\)").matcher(page);
		assertTrue(page, call.find());
		((JSPassport) shadowOf(web).getJavascriptInterface("sdk")).loginResult(call.group(1), call.group(2), call.group(3));
		// Facebook sign-in reports type 5, keeps the nick as the quick name and sets sdkSecret to
		// the user id.
		assertEquals(5, signedInAs());
		assertEquals(call.group(1), GumpSDK.sdkSecret);
		assertEquals(5, GumpPreference.getInstance(app).getLoginType());
		assertEquals(call.group(3), GumpPreference.getInstance(app).getQuickUname());

		open(5);
		assertEquals(call.group(3), view("tv_nick").getText().toString());
		// With a stored Facebook account, the web login page is shown after the countdown instead
		// of a direct sign-in.
		waitSeconds(3);
		assertTrue(shown() instanceof WebFragment);
	}
}
