package com.lormebex.sdk.account;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final SignChoiceFragment fragment;

    PlayClickListener(SignChoiceFragment signChoiceFragment) {
        this.fragment = signChoiceFragment;
    }

    public final void onClick(View view) {
        this.fragment.countdown = -1;
        switch (this.fragment.actionType) {
            case 1:
                new GumpLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
            case 4:
                new QuickLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
            case 5:
                this.fragment.startFacebookLogin();
                this.fragment.countdown = -1;
                return;
            default:
                new QuickRegTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
        }
    }
}
