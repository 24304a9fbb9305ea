/*
 * Login-screen handler that replaces the container with a new SignUpFragment.
 */
package com.lormebex.sdk.account;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.util.ResourceUtil;

final class SignUpClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    SignUpClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final void onClick(View view) {
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        // The back-stack entry is named "login", and Back returns to LoginFragment.
        transaction.addToBackStack("login");
        transaction.replace(ResourceUtil.getId(this.fragment.getActivity(), "container"), new SignUpFragment()).commit();
    }
}
