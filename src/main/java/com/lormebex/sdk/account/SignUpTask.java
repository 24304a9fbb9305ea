/*
 * Registers a new account over the network and acts on the server's answer. doInBackground sends
 * the device id, app credentials and the entered e-mail and password to the registration path, and
 * onPostExecute reads the result code from the JSON body. A failure shows a toast, while success
 * stores the credentials for quick login and chains a login task with the same values. A null
 * response or null body ends without any message.
 */
package com.lormebex.sdk.account;

import android.content.Context;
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

final class SignUpTask extends BaseNetworkTask {

    private final SignUpFragment fragment;

    /**
     * The fragment is kept so its activity can be reached for the request, the stored preferences
     * and the toasts.
     */
    SignUpTask(SignUpFragment fragment, Context context, String email,
			String password) {
    	super(context);
        this.fragment = fragment;
		this.username = email;
		this.password = password;
	}

	private final String username;
	private final String password;

	@Override
    protected final Object doInBackground(Object... o) {
        // Builds one request with one param per field and returns whatever execute yields, which
        // arrives in onPostExecute as o.
        return ApiClient.create(fragment.getActivity()).path("/gump/reg.do")
                .param("deviceId", DeviceUtil.getDeviceId(fragment.getActivity()))
                .param("appId", GumpSDK.appId)
                .param("appkey", GumpSDK.appKey).param("email", username).param("passwd", password).execute();
    }

    @Override
    protected final void onPostExecute(Object o) {
        final Response response = (Response) o;
        // The base class gets the response before the null check, so it also sees a null response.
        super.onPostExecute(response);
        if (response != null) {
            Log.d("SignFragment", "response:" + response.getMessage());
            JsonObject body = (JsonObject) response.getBody();
            if (body != null) {
                int code = body.getInt("code");
                // Only code 100000 counts as success; every other code shows a failure toast.
                if (code != 100000) {
                    // 100011: the account already exists
                    if (code == 100011) {
                        Toast.makeText(fragment.getActivity(),
                                    ResourceUtil.getString(fragment.getActivity(), "illegal_user_exist"),
                                    Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(fragment.getActivity(), ResourceUtil.getString(fragment.getActivity(), "signup_fail"),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // If parsing yields no login info, nothing is saved and no message appears.
                    final LoginInfo info = ResponseParser.parseLoginInfo(body);
                    if (info != null) {
                        // The login type, name and password are stored before the follow-up login
                        // starts, so they stay saved whatever that login returns.
                        GumpPreference.getInstance(fragment.getActivity()).setLoginType(GumpPreference.ACCOUNT_TYPE_REG);
                        GumpPreference.getInstance(fragment.getActivity()).setQuickUname(username);
                        GumpPreference.getInstance(fragment.getActivity()).setQuickPwd(password);

                        fragment.trackSubmitSuccess("sign");
                        // Sign in right away with the new account
                        fragment.trackSubmit("login");
                        new SignUpLoginTask(fragment, fragment.getActivity(), username, password).startIfConnected();
                    }
                }
            }
        }
    }
}
