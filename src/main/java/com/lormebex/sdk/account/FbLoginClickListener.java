/*
 * Click handler for the Facebook button on SignChoiceFragment: it opens the web login, then sets
 * countdown to -1 so the auto-login timer stops.
 */
package com.lormebex.sdk.account;

import android.view.View;

final class FbLoginClickListener implements View.OnClickListener {
    final SignChoiceFragment fragment;

    FbLoginClickListener(SignChoiceFragment signChoiceFragment) {
        this.fragment = signChoiceFragment;
    }

    public final void onClick(View view) {
        this.fragment.startFacebookLogin();
        this.fragment.countdown = -1;
    }
}
