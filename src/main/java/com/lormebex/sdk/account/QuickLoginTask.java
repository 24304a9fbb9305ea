/*
 * Background task that logs in to the quick account, sending the device id, app id and the stored
 * quick password. When a login is parsed, it stores the user id in GumpSDK.sdkSecret and finishes
 * the activity with RESULT_OK and the quick account type. The body goes straight to ResponseParser
 * without reading "code", and no toast is shown when parsing fails.
 */
package com.lormebex.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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

final class QuickLoginTask extends BaseNetworkTask {
    final SignChoiceFragment fragment;

    QuickLoginTask(SignChoiceFragment signChoiceFragment, Context context) {
        super(context);
        this.fragment = signChoiceFragment;
    }

    protected final Object doInBackground(Object... params) {
        ApiClient client = ApiClient.create(this.fragment.getActivity());
        // No username is sent; besides the password, the request carries only the device id and
        // app id.
        String quickPwd = GumpPreference.getInstance(this.fragment.getActivity()).getQuickPwd();
        client = client.path("/quick/login.do");
        client = client.param("deviceId", DeviceUtil.getDeviceId(this.fragment.getActivity()));
        client = client.param(PayKeys.appIdKey, GumpSDK.appId);
        // QuickRegTask saves this password just before it starts this task.
        return client.param("passwd", quickPwd).execute();
    }

    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        super.onPostExecute(response);
        if (response != null) {
            Log.d("SignChoiceFragment", "response:" + response.getMessage());
            // Success here depends only on parseLoginInfo returning non-null.
            LoginInfo loginInfo = ResponseParser.parseLoginInfo((JsonObject) response.getBody());
            if (loginInfo != null) {
                GumpSDK.sdkSecret = loginInfo.userId;
                Intent intent = new Intent();
                intent.putExtra("userId", loginInfo.userId);
                intent.putExtra("accountType", GumpPreference.ACCOUNT_TYPE_QUICK_REG);
                intent.putExtra("sessionKey", loginInfo.sessionKey);
                // The activity can be gone by the time the result arrives, for example after the
                // user leaves the screen; in that case setResult and finish are skipped.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    this.fragment.getActivity().finish();
                }
            }
        }
    }
}
