/*
 * Background task that logs in again with the email and password saved in GumpPreference, for the
 * registered account type on the sign-choice screen. doInBackground builds and runs the request
 * off the main thread. onPostExecute reads the JSON "code" and either finishes the host activity
 * with the session as its result or shows a toast. The account-type switches in PlayClickListener
 * and SignChoiceHandler start it.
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
import com.lormebex.sdk.PayKeys;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.model.LoginInfo;
import com.lormebex.sdk.net.rest.ApiClient;
import com.lormebex.sdk.net.rest.Response;
import com.lormebex.sdk.parser.ResponseParser;
import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;

final class GumpLoginTask extends BaseNetworkTask {
    final SignChoiceFragment fragment;

    GumpLoginTask(SignChoiceFragment signChoiceFragment, Context context) {
        super(context);
        this.fragment = signChoiceFragment;
    }

    protected final Object doInBackground(Object... params) {
        ApiClient client = ApiClient.create(this.fragment.getActivity());
        // These credentials are the ones LoginTask saves after a successful login; the stored
        // username goes out in the "email" field.
        String quickUname = GumpPreference.getInstance(this.fragment.getActivity()).getQuickUname();
        String quickPwd = GumpPreference.getInstance(this.fragment.getActivity()).getQuickPwd();
        client = client.path("/gump/login.do");
        client = client.param("deviceId", DeviceUtil.getDeviceId(this.fragment.getActivity()));
        client = client.param(PayKeys.appIdKey, GumpSDK.appId);
        client = client.param(PayKeys.appKeyKey, GumpSDK.appKey);
        return client.param("email", quickUname).param("passwd", quickPwd).execute();
    }

    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        // The base class is called first, before any result handling.
        super.onPostExecute(response);
        // A null response or a null body ends here with no toast.
        if (response != null) {
            Log.d("SignChoiceFragment", "response:" + response.getMessage());
            JsonObject jsonObject = (JsonObject) response.getBody();
            if (jsonObject != null) {
                int code = jsonObject.getInt("code");
                LoginInfo loginInfo;
                // 100000 is success, 100010 maps to the wrong-password toast, 100012 to the
                // unknown-user toast, and any other code to the generic login_fail toast.
                if (code == 100000) {
                    loginInfo = ResponseParser.parseLoginInfo(jsonObject);
                    // If the parser returns null on a success code, nothing further happens.
                    if (loginInfo != null) {
                        // The user id goes into the static GumpSDK.sdkSecret before the activity
                        // finishes.
                        GumpSDK.sdkSecret = loginInfo.userId;
                        Intent intent = new Intent();
                        intent.putExtra("userId", loginInfo.userId);
                        intent.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_REG);
                        intent.putExtra("sessionKey", loginInfo.sessionKey);
                        // The activity's caller receives RESULT_OK with userId, accountType and
                        // sessionKey extras; accountType is the registered type here, while
                        // QuickLoginTask reports the quick type.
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
