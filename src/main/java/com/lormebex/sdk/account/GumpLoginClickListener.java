/*
 * Click handler that replaces SignChoiceFragment's container with a new LoginFragment and stops
 * the auto-login countdown.
 */
package com.lormebex.sdk.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.util.ResourceUtil;

final class GumpLoginClickListener implements View.OnClickListener {
    final SignChoiceFragment fragment;

    GumpLoginClickListener(SignChoiceFragment signChoiceFragment) {
        this.fragment = signChoiceFragment;
    }

    public final void onClick(View view) {
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        // The back-stack entry lets Back return to the sign-choice screen.
        transaction.addToBackStack(null);
        transaction.replace(ResourceUtil.getId(this.fragment.getActivity(), "container"), Fragment.instantiate(this.fragment.getActivity(), LoginFragment.class.getName())).commit();
        // With a negative countdown, the next handler tick only resets the play label and does not
        // log in.
        this.fragment.countdown = -1;
    }
}
