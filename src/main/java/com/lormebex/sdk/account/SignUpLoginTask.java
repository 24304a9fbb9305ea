/*
 * Logs in right after sign-up with the e-mail and password just entered. doInBackground posts them
 * with the device id and app keys to the login path, and onPostExecute acts on the answer's code.
 * On success it stores the account as a registered login, sets GumpSDK.sdkSecret to the user id
 * and finishes the host activity with the user id, account type and session key. On failure it
 * pops back to the previous screen or opens the login screen with the e-mail filled in.
 */
package com.lormebex.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lormebex.sdk.BaseNetworkTask;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.model.LoginInfo;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.Response;
import com.lormebex.sdk.parser.ResponseParser;
import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;

final class SignUpLoginTask extends BaseNetworkTask {

    private final SignUpFragment fragment;

    SignUpLoginTask(SignUpFragment fragment, Context context,
			String email, String password) {
    	super(context);
        this.fragment = fragment;
		// The fields are declared below the constructor but assigned here; being final, each must
		// be set exactly once in the constructor.
		username = email;
		this.password = password;
		
	}

	private final String username;
	private final String password;

	@Override
    protected final Object doInBackground(Object... o) {
        // The e-mail is sent as "email" and the password as "passwd"; platformId is always "1" for
        // this call.
        return ApiClient.create(fragment.getActivity()).path("/gump/login.do")
                .param("deviceId", DeviceUtil.getDeviceId(fragment.getActivity()))
                .param("appId", GumpSDK.appId)
                .param("appkey", GumpSDK.appKey).param("email", username).param("passwd", password)
                .param("platformId", "1").execute();
    }

    @Override
    protected final void onPostExecute(Object o) {
        final Response response = (Response) o;
        // The base class's onPostExecute runs first and also receives a null response.
        super.onPostExecute(response);
        // A null response leaves the screen as it is, with no toast and no navigation.
        if (response != null) {
            Log.d("SignFragment", "response:" + response.getMessage());
            final JsonObject body = (JsonObject) response.getBody();
            // 100000 is the success code, the same one ResponseParser checks; any other code
            // counts as failure, including a missing code, which getInt reads as 0.
            if (body.getInt("code") != 100000) {
                // Login failed: go back, or open the login screen with the e-mail filled in
                if (fragment.getFragmentManager().getBackStackEntryCount() > 0) {
                    fragment.getFragmentManager().popBackStack();
                } else {
                    // Without one, a new LoginFragment replaces the container, and its "username"
                    // argument fills the e-mail field, as SignInTest checks.
                    final android.support.v4.app.Fragment loginFragment = new LoginFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putString("username", username);
                    loginFragment.setArguments(bundle);
                    fragment.getFragmentManager().beginTransaction()
                            .replace(ResourceUtil.getId(fragment.getActivity(), "container"),
                                    loginFragment)
                            .commit();
                }
            } else {
                // parseLoginInfo checks the code again and returns null when "data" is absent; in
                // that case nothing happens and the screen stays open.
                final LoginInfo info = ResponseParser.parseLoginInfo(body);
                if (info != null) {
                	// Keeps the login type, e-mail and password so that a later start can sign in
                	// with the stored account.
                	GumpPreference.getInstance(fragment.getActivity()).setLoginType(GumpPreference.ACCOUNT_TYPE_REG);
                	GumpPreference.getInstance(fragment.getActivity()).setQuickUname(username);
                	GumpPreference.getInstance(fragment.getActivity()).setQuickPwd(password);
                	
                	fragment.trackSubmitSuccess("login");
                	// sdkSecret receives the user id; SignInTest checks that it equals the
                	// "userId" extra.
                	GumpSDK.sdkSecret = info.userId;
                    Intent data = new Intent();
                    data.putExtra("userId", info.userId);
                    data.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_REG);
                    data.putExtra("sessionKey", info.sessionKey);

                    // The result is set before finish so that the caller receives it in
                    // onActivityResult.
                    fragment.getActivity().setResult(Activity.RESULT_OK, data);
                    fragment.getActivity().finish();
                    // The toast is shown after finish, using the activity as its context;
                    // SignInTest reads it as the latest toast.
                    Toast.makeText(fragment.getActivity(), ResourceUtil.getString(fragment.getActivity(), "signup_success"), Toast.LENGTH_SHORT)
                            .show();

                }
            }
        }
    }
}
