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
        FragmentTransaction transaction = this.fragment.getFragmentManager().a();
        transaction.addToBackStack(null);
        transaction.b(ResourceUtil.getId(this.fragment.getActivity(), "container"), Fragment.instantiate(this.fragment.getActivity(), LoginFragment.class.getName())).a();
        this.fragment.countdown = -1;
    }
}
