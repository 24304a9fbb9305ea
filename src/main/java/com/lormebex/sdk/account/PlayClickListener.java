/*
 * Play button handler that stops the countdown and signs in at once, choosing the action by the
 * account type stored on SignChoiceFragment.
 */
package com.lormebex.sdk.account;

import android.view.View;

import com.lormebex.sdk.GumpPreference;

final class PlayClickListener implements View.OnClickListener {
    final SignChoiceFragment fragment;

    PlayClickListener(SignChoiceFragment signChoiceFragment) {
        this.fragment = signChoiceFragment;
    }

    public final void onClick(View view) {
        // Setting countdown to -1 first means a tick still queued in the handler only resets the
        // label and does not start a second login.
        this.fragment.countdown = -1;
        switch (this.fragment.actionType) {
            case GumpPreference.ACCOUNT_TYPE_REG:
                new GumpLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
            case GumpPreference.ACCOUNT_TYPE_QUICK_REG:
                new QuickLoginTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
            case GumpPreference.ACCOUNT_TYPE_FB:
                this.fragment.startFacebookLogin();
                this.fragment.countdown = -1;
                return;
            // Any other actionType value creates a new quick account through QuickRegTask.
            default:
                new QuickRegTask(this.fragment, this.fragment.getActivity()).startIfConnected();
                return;
        }
    }
}
