/*
 * Checks the sign-up form and starts registration only when the input passes. The checks run in
 * order and stop at the first failure, each with its own toast: e-mail length, then e-mail format,
 * then password length. When all pass, it records a submit event and starts a SignUpTask.
 */
package com.lormebex.sdk.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lormebex.sdk.util.DeviceUtil;
import com.lormebex.sdk.util.ResourceUtil;

final class SignUpSubmitClickListener implements View.OnClickListener {

    private final SignUpFragment fragment;

    SignUpSubmitClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final String userEmail = fragment.usernameField.getText().toString();
        final String userPass = fragment.passwordField.getText().toString();
        // Fewer than 4 characters fails before the format is tested: "abc" gives
        // illegal_uname_tip, while "abcd" passes this check and then fails the format check.
        if (TextUtils.isEmpty(userEmail) || userEmail.length() < 4) {
            Toast.makeText(fragment.getActivity(), ResourceUtil.getString(fragment.getActivity(), "illegal_uname_tip"),
                    Toast.LENGTH_SHORT).show();
        } else if (!DeviceUtil.isValidEmail(userEmail)) {
            Toast.makeText(fragment.getActivity(), ResourceUtil.getString(fragment.getActivity(), "invalid_email"), Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(userPass) || userPass.length() < 6
                || userPass.length() > 20) {
            Toast.makeText(fragment.getActivity(), ResourceUtil.getString(fragment.getActivity(), "illegal_pwd_tip"), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // trackSubmit runs before the task is handed to startIfConnected, whatever that call
            // then does.
            fragment.trackSubmit("sign");
            new SignUpTask(fragment, fragment.getActivity(), userEmail, userPass).startIfConnected();
        }
    }
}
