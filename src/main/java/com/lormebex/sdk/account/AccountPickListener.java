/*
 * Relays a tap in the account chooser dialog back to the sign-up screen as the chosen account.
 */
package com.lormebex.sdk.account;

import android.accounts.Account;
import android.content.DialogInterface;

import java.util.List;

final class AccountPickListener implements DialogInterface.OnClickListener {

    private final List accounts;
    private final SignUpFragment fragment;

    AccountPickListener(SignUpFragment fragment,
			List emailAccounts) {
        this.fragment = fragment;
		this.accounts = emailAccounts;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
    	// which is the tapped row index, and it is valid because the list order matches the dialog
    	// items.
    	fragment.fillUsernameFrom((Account) accounts.get(which));
    }
}
