/*
 * Background task that logs in with the email and password entered on LoginFragment. The request
 * runs in doInBackground. On a success code, onPostExecute saves the login type and credentials to
 * GumpPreference, so later GumpLoginTask runs can reuse them. It then logs a submit-success event
 * and finishes the activity with the session as its result. Failure codes map to toasts.
 */
package com.lormebex.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

final class LoginTask extends BaseNetworkTask {
    private final String password;
    /**
     * Fixed at 1; it is sent as platformId and saved as the login type on success.
     */
    private final int platformId;
    final LoginFragment fragment;
    private final String username;

    LoginTask(LoginFragment loginFragment, Context context, String username, String password) {
        super(context);
        this.fragment = loginFragment;
        this.username = username;
        this.password = password;
        this.platformId = 1;
    }

    protected final Object doInBackground(Object... params) {
        ApiClient client = ApiClient.create(this.fragment.getActivity());
        client = client.path("/gump/login.do");
        client = client.param("deviceId", DeviceUtil.getDeviceId(this.fragment.getActivity()));
        // These parameter names are literal strings, while GumpLoginTask uses PayKeys constants
        // for the app id and key.
        client = client.param("appId", GumpSDK.appId);
        client = client.param("appkey", GumpSDK.appKey);
        client = client.param("email", this.username);
        client = client.param("passwd", this.password);
        return client.param("platformId", this.platformId).execute();
    }

    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        // The base class is called first, before any result handling; a null response or null body
        // then ends the method with no toast.
        super.onPostExecute(response);
        if (response != null) {
            Log.d("LoginFragment", "response:" + response.getMessage());
            JsonObject jsonObject = (JsonObject) response.getBody();
            if (jsonObject != null) {
                int code = jsonObject.getInt("code");
                LoginInfo loginInfo;
                // The code handling matches GumpLoginTask: 100000 is success, 100010 is wrong
                // password, 100012 is unknown user, and anything else is the generic login_fail.
                if (code == 100000) {
                    loginInfo = ResponseParser.parseLoginInfo(jsonObject);
                    if (loginInfo != null) {
                        // Saving the username and password here is what lets the sign-choice
                        // screen log in again through GumpLoginTask without typing.
                        GumpPreference.getInstance(this.fragment.getActivity()).setLoginType(this.platformId);
                        GumpPreference.getInstance(this.fragment.getActivity()).setQuickUname(this.username);
                        GumpPreference.getInstance(this.fragment.getActivity()).setQuickPwd(this.password);
                        // The success event is sent only after the parser returned login info.
                        this.fragment.trackSubmitSuccess("login");
                        // sdkSecret is static, so the user id stays set after this activity
                        // finishes.
                        GumpSDK.sdkSecret = loginInfo.userId;
                        Intent intent = new Intent();
                        intent.putExtra("userId", loginInfo.userId);
                        intent.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_REG);
                        intent.putExtra("sessionKey", loginInfo.sessionKey);
                        // The caller receives RESULT_OK with userId, the registered accountType
                        // and sessionKey.
                        this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                        this.fragment.getActivity().finish();
                    }
                } else if (code == 100010) {
                    Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "illegal_pwd_invalid"), Toast.LENGTH_SHORT).show();
                } else if (code == 100012) {
                    Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "illegal_user_not_exist"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "login_fail"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
