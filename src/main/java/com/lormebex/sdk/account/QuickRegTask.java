/*
 * Background task that registers a new quick account for this device and then logs it in. On a
 * parsed reply, it saves the returned nick and password to GumpPreference with the quick login
 * type. It then switches SignChoiceFragment to the quick type, updates its icon and nickname, and
 * starts QuickLoginTask, which reads back the password saved here. It is the fallback when the
 * stored actionType matches no known type.
 */
package com.lormebex.sdk.account;

import android.content.Context;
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
import com.lormebex.sdk.util.ResourceUtil;

final class QuickRegTask extends BaseNetworkTask {
    final SignChoiceFragment fragment;

    QuickRegTask(SignChoiceFragment signChoiceFragment, Context context) {
        super(context);
        this.fragment = signChoiceFragment;
    }

    protected final Object doInBackground(Object... params) {
        ApiClient client = ApiClient.create(this.fragment.getActivity());
        // Only the device id, app id and app key are sent; the nick and password used below come
        // from the reply.
        client = client.path("/quick/reg.do");
        client = client.param("deviceId", DeviceUtil.getDeviceId(this.fragment.getActivity()));
        client = client.param(PayKeys.appIdKey, GumpSDK.appId);
        return client.param(PayKeys.appKeyKey, GumpSDK.appKey).execute();
    }

    protected final void onPostExecute(Object result) {
        Response response = (Response) result;
        super.onPostExecute(response);
        if (response != null) {
            Log.d("SignChoiceFragment", "response:" + response.getMessage());
            LoginInfo loginInfo = ResponseParser.parseLoginInfo((JsonObject) response.getBody());
            if (loginInfo != null) {
                // These writes must happen before QuickLoginTask starts, because that task reads
                // the quick password from preferences.
                GumpPreference.getInstance(this.fragment.getActivity()).setLoginType(GumpPreference.ACCOUNT_TYPE_QUICK_REG);
                GumpPreference.getInstance(this.fragment.getActivity()).setQuickUname(loginInfo.nick);
                GumpPreference.getInstance(this.fragment.getActivity()).setQuickPwd(loginInfo.passwd);
                // Setting actionType also makes a later Play press or countdown take the
                // quick-login branch instead of registering again.
                this.fragment.actionType = GumpPreference.ACCOUNT_TYPE_QUICK_REG;
                this.fragment.utypeImage.setImageResource(ResourceUtil.getDrawableId(this.fragment.getActivity(), "utype_quick"));
                // The nickView and utypeImage fields must already be set by onCreateView.
                this.fragment.nickView.setText(loginInfo.nick);
                // Because actionType was just set to the quick type, this switch always starts
                // QuickLoginTask.
                switch (this.fragment.actionType) {
                    case GumpPreference.ACCOUNT_TYPE_REG:
                        new GumpLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                        break;
                    case GumpPreference.ACCOUNT_TYPE_QUICK_REG:
                        new QuickLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                        break;
                    case GumpPreference.ACCOUNT_TYPE_FB:
                        this.fragment.startFacebookLogin();
                        this.fragment.countdown = -1;
                        break;
                    default:
                        new QuickRegTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                        break;
                }
            }
        }
    }
}
