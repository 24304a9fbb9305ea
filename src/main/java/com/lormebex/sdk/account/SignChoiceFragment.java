/*
 * Start screen that shows the stored account, offers password and Facebook login, and signs in
 * automatically after a short countdown. The "actionType" argument picks the icon, the nickname
 * shown and which action runs: GumpLoginTask, QuickLoginTask, the web login or QuickRegTask.
 * Fields are package-visible so listeners, tasks and SignChoiceHandler can share them. countdown
 * drives the handler, which ticks once a second and logs in at zero. A button click, the
 * auto-started Facebook login or onPause sets countdown to -1 to stop the timer.
 */
package com.lormebex.sdk.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.PayKeys;
import com.lormebex.sdk.util.ResourceUtil;

public final class SignChoiceFragment extends Fragment {
    /**
     * Comes from the arguments; QuickRegTask changes it to the quick type after registering.
     */
    int actionType;
    /**
     * Seconds left before auto-login. Starting from 3, the label shows 3, 2, 1 and the login
     * starts on the fourth tick, about three seconds after the first. A negative value means the
     * timer is stopped.
     */
    int countdown = 3;
    Button playButton;
    TextView nickView;
    ImageView utypeImage;
    private Button fbLoginButton;
    private Button gumpLoginButton;
    /**
     * Kept so onDestroy can drop its pending messages.
     */
    private Handler handler = new SignChoiceHandler(this);

    // Opens the Facebook login page in a web fragment.
    protected final void startFacebookLogin() {
        // The back-stack entry lets Back return to this screen.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The URL carries the app id as its only query parameter and is handed to WebFragment
        // under PayKeys.urlKey.
        StringBuilder stringBuilder = new StringBuilder("https://api.vendor.example/facebook2/login.do?");
        stringBuilder.append(PayKeys.appIdKey);
        stringBuilder.append("=");
        stringBuilder.append(GumpSDK.appId);
        bundle.putString(PayKeys.urlKey, stringBuilder.toString());
        Fragment fragment = Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle);
        transaction.replace(ResourceUtil.getId(getActivity(), "container"), fragment).commit();
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Whoever creates this fragment must supply arguments. With an actionType of -1, no
        // countdown starts and the icon and nickname keep their layout defaults.
        this.actionType = getArguments().getInt("actionType");
        ContainerActivity containerActivity = (ContainerActivity) getActivity();
        containerActivity.setBackVisibility(View.INVISIBLE);
        containerActivity.setCancelVisibility(View.VISIBLE);
        containerActivity.setTitleText("");
        // The logo is shown only in debug mode.
        if (GumpSDK.debugMode) {
            containerActivity.setLogoVisibility(View.VISIBLE);
            containerActivity.setLogoImage(ResourceUtil.getDrawableId(containerActivity, "logo"));
        }
        this.gumpLoginButton.setOnClickListener(new GumpLoginClickListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.fbLoginButton.setOnClickListener(new FbLoginClickListener(this));
        // An actionType that matches none of the cases still starts the countdown, and at zero the
        // handler falls through to QuickRegTask.
        if (this.actionType != -1) {
            switch (this.actionType) {
                case GumpPreference.ACCOUNT_TYPE_REG:
                    this.utypeImage.setImageResource(ResourceUtil.getDrawableId(getActivity(), "utype_gump"));
                    this.nickView.setText(GumpPreference.getInstance(getActivity()).getQuickUname());
                    break;
                case GumpPreference.ACCOUNT_TYPE_QUICK_REG:
                    this.utypeImage.setImageResource(ResourceUtil.getDrawableId(getActivity(), "utype_quick"));
                    this.nickView.setText(GumpPreference.getInstance(getActivity()).getQuickUname());
                    break;
                case GumpPreference.ACCOUNT_TYPE_FB:
                    this.utypeImage.setImageResource(ResourceUtil.getDrawableId(getActivity(), "utype_fb"));
                    this.nickView.setText(GumpPreference.getInstance(getActivity()).getQuickUname());
                    break;
            }
            // The first tick runs at once and shows the starting count; SignChoiceHandler
            // reschedules itself from there.
            this.handler.sendEmptyMessage(0);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayout(getActivity(), "fragment_sign_choice"), container, false);
        this.gumpLoginButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "gump_login"));
        this.playButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "play"));
        this.nickView = (TextView) view.findViewById(ResourceUtil.getId(getActivity(), "tv_nick"));
        this.utypeImage = (ImageView) view.findViewById(ResourceUtil.getId(getActivity(), "utype_tag"));
        this.fbLoginButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "fb_login"));
        return view;
    }

    public final void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a queued tick from touching views or starting a login
        // after the fragment is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void onPause() {
        super.onPause();
        // Leaving the screen cancels auto-login: the next queued tick only resets the label, and
        // onResume does not restart the timer.
        this.countdown = -1;
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
