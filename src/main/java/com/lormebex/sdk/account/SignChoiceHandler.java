/*
 * Countdown timer for SignChoiceFragment. Message 0 reschedules itself every 1000 ms while the
 * fragment's countdown is positive, and it reads and changes that shared field on each tick.
 */
package com.lormebex.sdk.account;

import android.os.Handler;
import android.os.Message;

import com.lormebex.sdk.GumpPreference;
import com.lormebex.sdk.util.ResourceUtil;

final class SignChoiceHandler extends Handler {
    final SignChoiceFragment fragment;

    SignChoiceHandler(SignChoiceFragment fragment) {
        this.fragment = fragment;
    }

    // Counts down once per second, then signs in with the stored account type.
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A negative count means a click or pause stopped the timer. The label goes back
                // to quick_play and nothing is rescheduled, so the chain ends.
                if (this.fragment.countdown < 0) {
                    this.fragment.playButton.setText(ResourceUtil.getString(this.fragment.getActivity(), "quick_play"));
                    break;
                } else if (this.fragment.countdown == 0) {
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
                } else {
                    // The label shows the current value before the decrement. From 3 the ticks
                    // read 3, 2 and 1, and the fourth tick, at zero, logs in.
                    this.fragment.playButton.setText(String.format(ResourceUtil.getString(this.fragment.getActivity(), "quick_login"), this.fragment.countdown));
                    this.fragment.countdown--;
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                }
        }
        super.handleMessage(msg);
    }
}
