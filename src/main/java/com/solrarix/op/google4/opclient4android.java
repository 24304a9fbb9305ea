/*
 * Main Cocos2d-x game activity and the bridge between native game code and the platform SDKs. The
 * public static methods are entry points that reach the single live instance through the static
 * instance field, mostly by posting Runnables on the static handler. Payment, sign-in and logout
 * results go back to native code as a message 102 to DoPayHandler, sent after the APIType, Message
 * and StatusMessage fields are filled. onCreate must run first, because it sets instance,
 * initialises GumpSDK, the Facebook UI helper and AppsFlyer, and starts the advertising ID fetch.
 */
package com.solrarix.op.google4;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.lormebex.sdk.GumpSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class opclient4android extends Cocos2dxActivity implements GumpSDK.Callback
{
	private static final String TAG = "opclient4android";
	/**
	 * Shared by the static entry points to post work with short delays. It is bound to the looper
	 * of the thread that first initialises this class.
	 */
	public static Handler handler = new Handler();
	/**
	 * Set in onCreate. The static entry points dereference it through getInstance, so they must
	 * only be called after onCreate.
	 */
	public static opclient4android instance;
	private UiLifecycleHelper uiHelper;
 
	/**
	 * Message, APIType and StatusMessage are the three values DoPayHandler passes to
	 * EGPSDKCallBack. They are overwritten before each send and never cleared, so a field not set
	 * for a result keeps its earlier value; for example, StatusMessage stays "login" after a
	 * payment.
	 */
	String Message = "";
	String APIType = "";
	String StatusMessage = "";
	/**
	 * Set by DoPayHandler when a payment starts, and sent back as Message on a successful payment
	 * result.
	 */
	String curr_product_id = ""; 
	/**
	 * Set by doThaiLogoutCallBack. SignInTask reads it, notifies GumpSDK of the logout before the
	 * next sign-in, then clears it.
	 */
	boolean is_logout = false;
	
	static String applicationName = "";
	static{
    	// Loads the native game library when the class is initialised, before a native method such
    	// as EGPSDKCallBack can be called.
    	System.loadLibrary("game");
    }

	/**
	 * Implemented in the native library. DoPayHandler calls it with APIType, Message and
	 * StatusMessage, in that order.
	 */
	public native static void EGPSDKCallBack(String ret, String strMsg,String strPara);
	
	public static void cleanNoticeAndroid(){
	}
	
	private void cleanNotice() {
		
	}
	
	public static void pushNoticeAndroid(final String noticeMessage){
	}
	
	private void pushNotice(final String noticeMessage) {
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first so that the tasks and handlers created below, which read the static instance,
		// find this activity.
		instance = this;
		
		// Finishes the splash that launched this activity.
		LogoActivity.closeLogo();

		// creates the helper
		uiHelper = new UiLifecycleHelper(this, null);
		uiHelper.onCreate(savedInstanceState);		

		applicationName = getApplicationName();
		GumpSDK.init(this, "YOUR_GUMP_APP_ID", "YOUR_GUMP_APP_KEY", "1001");
		
		com.appsflyer.b.c("YOUR_APPSFLYER_DEV_KEY");
		com.appsflyer.b.a(getApplicationContext());
		
		// Runs on a background thread, so the ID may reach the Cocos2d-x helper after onCreate has
		// returned.
		tryGetADID(this); 
		
		printHashKey();
	}
	
	public static void doUserCenter(){
		handler.postDelayed(new UserCenterTask(), 100);
	}
	/**
	 * The registration, login and purchase entry points each call a private method on the
	 * instance, which passes the uid or event to com.appsflyer.b with the event name
	 * "registration", "login" or "purchase".
	 */
	public static void registrationAppsFlyer(String uid){
		opclient4android.getInstance().registrationClient(uid);
	}

	private void registrationClient(String uid){
		com.appsflyer.b.b(uid);
		com.appsflyer.b.a(getApplicationContext(), "registration", uid);

	}
	
	public static void loginAppsFlyer(String uid){
		opclient4android.getInstance().loginClient( uid);
	}
	
	private void loginClient( String uid){
		com.appsflyer.b.b(uid);
		com.appsflyer.b.a(getApplicationContext(), "login", uid);

	}
	
	public static void purchaseAppsFlyer(String productCode){
		opclient4android.getInstance().purchaseClient(productCode);
	}
	
	private void purchaseClient( String productCode){
		// The purchase event is sent with currency THB and the revenue 0 as the text "0".
		String currency ="THB";
		int revenue = 0;
		com.appsflyer.b.d(currency);
		com.appsflyer.b.a(getApplicationContext(), "purchase", revenue+"");
	}
	
	public static void signIn(){
		// Posts SignInTask 50 ms later on the shared handler, so sign-in runs on that handler's
		// thread rather than the caller's.
		handler.postDelayed(new SignInTask(), 50);
	}
	
	public static void signOut() {
		// Moves to the UI thread through _logout. Reporting signoutsuccess to native code is done
		// by onLogout, the GumpSDK callback.
		opclient4android.getInstance()._logout();
	}

	public void _logout(){
        runOnUiThread(new LogoutTask(this));
	}
	
	@SuppressLint("NewApi")
	final void accessClipboard(String text) {
		((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
	}
	
	public static void accessClipboardAndroid(String text) {
		// The 100 ms post lets the caller return at once. ClipboardTask reads getInstance only
		// when it runs.
		handler.postDelayed(new ClipboardTask(text), 100);
	}
	
	public static void flyerTrackEventAndroid(final String eventName,final String eventValue){
		handler.postDelayed(new FlyerEventTask(eventName, eventValue), 100);
	}
	
	final void flyerTrackEvent( String eventName, String eventValue){
		// Any exception from tracking is printed and swallowed, so a bad event does not throw out
		// of the handler's task.
		try {
			com.appsflyer.b.a(getApplicationContext(), eventName, eventValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void openURLAndroid(String url) {
		opclient4android.getInstance().openURLClient(url);
	}
	
	private void openURLClient(String url){
		try {
			// A malformed URL, or no activity that can open it, ends in the catch, which only
			// prints the stack trace.
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void shareFacebookAndroid(final String caption,final String destring,final String url,final String picture){
		
		// The parameters are final so the anonymous Runnable can capture them. The share runs 100
		// ms later on the shared handler.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				getInstance().shareFacebook(caption,destring,url,picture);
			}
		},100);
	}
	
	final void shareFacebook(String caption, String destring,String url,String picture) {
		
		// There are two paths. When the Facebook app can present it, the native share dialog is
		// used and tracked by the UI helper, so its result arrives in onActivityResult. Otherwise
		// the texts are saved and the web feed dialog opens after a Facebook login.
		if(FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)){
			String name = getApplicationName();
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(instance)
					.setLink(url)
		    .setCaption(caption)
		    .setName(name)
		    .setPicture(picture)
		    .setDescription(destring)
		    .build();
			
			uiHelper.trackPendingDialogCall(shareDialog.present());
			
			} else {
				
				// Saved in fields because SessionStatusCallback opens the feed dialog later, after
				// login completes, and takes no arguments.
				captionString = caption;
				desString = destring;
				linkString = url;
				pictureString = picture;
				publishFeedDialog();	
				
			}
	}
	
	/**
	 * Texts of the last fallback share, read by sharingStart and overwritten by each later
	 * fallback share.
	 */
	private String captionString = "";
	private String desString = "";
	private String linkString = "";
	private String pictureString = "";
	
	// 通过网页对话框发布分享内容
	final void sharingStart() {
		// Builds the feed parameters from the saved texts and the application label, then shows
		// the dialog with the active session. FeedDialogListener handles the outcome.
		Bundle params = new Bundle();
		params.putString("name", getApplicationName());
		params.putString("caption", captionString);
		params.putString("description", desString);
		params.putString("link", linkString);
		params.putString("picture", pictureString);
		new WebDialog.FeedDialogBuilder(instance, Session.getActiveSession(), params)
				.setOnCompleteListener(new FeedDialogListener(this))
				.build()
				.show();
	}
	
	public static opclient4android getInstance() {
		// Returns the field as is, so it yields null before onCreate.
		return instance != null ? (instance) : null;
	}
	
	/**
	 * One callback is reused for every login attempt; it opens the feed dialog once a session is
	 * open.
	 */
	SessionStatusCallback statusCallback = new SessionStatusCallback(this);
	
	public void login() {
		Session session = Session.getActiveSession();
		// A session that is neither open nor closed is opened for read with the callback.
		// Otherwise a new active session is opened, with login UI allowed, using the same
		// callback.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
		} else {
			Session.openActiveSession(instance, true, statusCallback);
		}	
	}
	
	//***************  FACEBOOK START  ***************
	
	private void publishFeedDialog() {
		// Only logs in here. sharingStart opens the dialog when SessionStatusCallback sees an open
		// session.
		login();
		 
	}

	/**
	 * Created as the activity is built, so its messages run on the thread that created the
	 * activity.
	 */
	Handler doPayHandler = new DoPayHandler(this);
		
	public static void doThaiLogoutCallBack(){
		// Only sets the flag; the logout is sent to GumpSDK at the next signIn.
		getInstance().is_logout = true;
	}
	
	public static void doPay(String msg){		
		
		// Hands the JSON to DoPayHandler as message 101, so parsing and startPayment run on the
		// handler's thread whatever thread calls this.
		Message message = new Message();
		message.what = 101;
		message.obj = msg;			
		getInstance().doPayHandler.sendMessage(message);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 5001 is the login result. The user ID and session key are joined as "userId|sessionKey",
		// for example "42|abc", and reported as signinsuccess with status login.
		if (requestCode == 5001) { // 登录结果返回
			if (resultCode == RESULT_OK) { // 登录成功
				// 获取用户登录的账号信息
				
				String userId = data.getStringExtra("userId"); // 用户 ID
				
				int accountType = data.getIntExtra("accountType", -1); // 账号类型
				String sessionKey = data.getStringExtra("sessionKey"); // 用于识别账号身份
				Message = (userId +"" + "|" + sessionKey);
				APIType = "signinsuccess";
				StatusMessage = "login";
				Message msg = new Message();
				msg.what = 102;				
				getInstance().doPayHandler.sendMessage(msg);
			}else if(resultCode == RESULT_CANCELED){
				Log.d(TAG, "login operate be canceled");
			}
		} else if (requestCode == 5003) { // 绑定账号结果返回
			if (resultCode == RESULT_OK) { // 绑定成功
				// 获取用户登录的账号信息
				int userId = data.getIntExtra("userId", -1); // 用户 ID
				int accountType = data.getIntExtra("accountType", -1); // 账号类型
				String sessionKey = data.getStringExtra("sessionKey"); // 用于识别账号身份
				
				Log.d(TAG, "BOUND_REQUEST_CODE:"+ Message);
				
			}else if(resultCode == RESULT_CANCELED){
				Log.d(TAG, "bound operate be canceled");
			}
		} else if (requestCode == 9000) { // 支付结果返回
			if (resultCode == RESULT_OK) { // 支付成功
				int code = data.getIntExtra("code", -1);
				String msg = data.getStringExtra("msg"); // 结果返回消息
				int orderId = data.getIntExtra("orderId", -1); // 订单 ID
				String extraInfo = data.getStringExtra("extraInfo"); // 自定义扩展信息
				
				Message = (curr_product_id);
				APIType = "paysuccess";
				Message msg1 = new Message();
				msg1.what = 102;				
				opclient4android.getInstance().doPayHandler.sendMessage(msg1);
				
				Log.d(TAG, "PAY_REQUEST_CODE:"+ Message);
			}else if(resultCode == RESULT_CANCELED){
				APIType = "closeloading";
				Message msg2 = new Message();
				msg2.what = 102;				
				opclient4android.getInstance().doPayHandler.sendMessage(msg2);
				
				Log.d(TAG, "pay operate be canceled");
			}
		}		
		
		// Every result, including the codes handled above, also goes to the UI helper, so a
		// pending share dialog gets its result through ShareDialogCallback.
		uiHelper.onActivityResult(requestCode, resultCode, data, new ShareDialogCallback(this));
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The helper must follow resume, pause and destroy as well as create to keep its dialog
		// tracking in step with the activity.
		uiHelper.onResume();
		// Logs 'app activate' App Event.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}
	
	public String getApplicationName() {
		 
	  // Reads the application label through the package manager. It is used as the share name and
	  // stored in applicationName.
	  ApplicationInfo applicationInfo = null;
	  PackageManager packageManager = null;
	  try {
	    packageManager = getApplicationContext().getPackageManager();
	    applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
	  } catch (final PackageManager.NameNotFoundException e) {
	    applicationInfo = null;
	  }
	  return (String) packageManager.getApplicationLabel(applicationInfo);
	}
	
	//***************  FACEBOOK END *****************
	
	//***************  ADVERTSINGID START  *****************
	public void tryGetADID(Context context) {
		
		// A plain thread is started on each onCreate, because the advertising ID lookup blocks.
		Thread thread = new Thread(new AdIdFetcher(this, context));
		thread.start();
	}
	
	@Override
	public void onLogout() {
		// Reports the logout to native code as signoutsuccess with the text "signout success".
		// StatusMessage keeps its last value.
		Message = "signout success";
		APIType = "signoutsuccess";
		Message msg = new Message();
		msg.what = 102;				
		getInstance().doPayHandler.sendMessage(msg);
	}

	//***************  ADVERTSINGID END  *****************
	
	public void printHashKey() {
		// Hashes each signing certificate of the named package with SHA-1 and logs it in Base64,
		// the key hash form the Facebook SDK uses. Lookup and digest failures are ignored.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"cyimc.fojne.luen", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("google4 TEMPTAGHASH KEY:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}
	
}
