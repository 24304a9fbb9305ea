/*
 * Validates the email and password typed into LoginFragment. When both pass, it records a "login"
 * submit event and starts LoginTask; otherwise it shows one toast for the first check that failed.
 */
package com.lormebex.sdk.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;

final class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final void onClick(View view) {
        String username = this.fragment.usernameField.getText().toString();
        String password = this.fragment.passwordField.getText().toString();
        // Checks run in order: username at least 4 characters, then a valid email, then a password
        // of 6 to 20 characters. For example, a valid email with a 25-character password gets
        // illegal_pwd_tip.
        if (TextUtils.isEmpty(username) || username.length() < 4) {
            Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "illegal_uname_tip"), Toast.LENGTH_SHORT).show();
        } else if (DeviceUtil.isValidEmail(username)) {
            if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
                Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "illegal_pwd_tip"), Toast.LENGTH_SHORT).show();
            } else {
                // The submit event is sent before the request, so it counts attempts and not
                // successes.
                this.fragment.trackSubmit("login");
                new LoginTask(this.fragment, this.fragment.getActivity(), username, password).startIfConnected();
            }
        } else {
            Toast.makeText(this.fragment.getActivity(), ResourceUtil.getString(this.fragment.getActivity(), "invalid_email"), Toast.LENGTH_SHORT).show();
        }
    }
}
