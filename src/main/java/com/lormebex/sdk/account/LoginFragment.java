/*
 * Email login screen shown inside ContainerActivity. onCreateView inflates the layout by resource
 * name, finds its views and may pre-fill the username from a "username" argument.
 * onActivityCreated then sets the container header, wires the sign-up and login buttons and logs a
 * page view. The text fields are package-visible so LoginClickListener can read them on click.
 */
package com.lormebex.sdk.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.tracking.PageTracker;
import com.lormebex.sdk.util.ResourceUtil;

public class LoginFragment extends PageTracker {
    /**
     * Read by LoginClickListener when the login button is pressed.
     */
    EditText passwordField;
    EditText usernameField;
    private Button loginButton;
    private Button signUpButton;

    /**
     * The views are already found by onCreateView here, so the listeners can be attached; the
     * activity must be a ContainerActivity or the casts fail.
     */
    public void onActivityCreated(Bundle args) {
        ((ContainerActivity) getActivity()).setBackVisibility(View.VISIBLE);
        ((ContainerActivity) getActivity()).setCancelVisibility(View.INVISIBLE);
        ((ContainerActivity) getActivity()).setLogoVisibility(View.INVISIBLE);
        ((ContainerActivity) getActivity()).setTitleText(ResourceUtil.getString(getActivity(), "login"));
        this.signUpButton.setOnClickListener(new SignUpClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        // The page id is this class's name, sent on a background thread by PageTracker.
        trackPageView(getClass().getName());
        super.onActivityCreated(args);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids are looked up by name through ResourceUtil at run time.
        View view = inflater.inflate(ResourceUtil.getLayout(getActivity(), "fragment_login"), container, false);
        this.signUpButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "sign_up"));
        this.loginButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "login"));
        this.usernameField = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "username"));
        this.passwordField = (EditText) view.findViewById(ResourceUtil.getId(getActivity(), "password"));
        Bundle args = getArguments();
        // Arguments are optional; if they are absent or the username is empty, the field keeps its
        // layout default.
        if (args != null) {
            String usernameStr = args.getString("username");
            if (!TextUtils.isEmpty(usernameStr)) {
                this.usernameField.setText(usernameStr);
            }
        }
        return view;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
