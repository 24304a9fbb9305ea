/*
 * Shows the sign-up form and, once the host activity exists, offers the device's e-mail accounts
 * as the username. The view is inflated first, so the fields exist before onActivityCreated fills
 * them. A single matching account is filled in directly, several open a chooser whose taps come
 * back through fillUsernameFrom, and none leaves the field empty. Submission is handed to a click
 * listener that holds this fragment.
 */
package com.lormebex.sdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lormebex.sdk.ContainerActivity;
import com.lormebex.sdk.tracking.PageTracker;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public final class SignUpFragment extends PageTracker {

	EditText usernameField;
	EditText passwordField;
    private Button signUpButton;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(ResourceUtil.getLayout(getActivity(), "fragment_signup"), container, false);
		usernameField = (EditText) root.findViewById(ResourceUtil.getId(getActivity(), "username"));
		passwordField = (EditText) root.findViewById(ResourceUtil.getId(getActivity(), "pwd"));
		signUpButton = (Button) root.findViewById(ResourceUtil.getId(getActivity(), "signup"));
        signUpButton.setOnClickListener(new SignUpSubmitClickListener(this));
		return root;
	}

    /**
     * The casts assume the host is a ContainerActivity; any other host throws ClassCastException
     * here.
     */
    @Override
	public final void onActivityCreated(Bundle savedInstanceState) {
        ((ContainerActivity) getActivity()).setBackVisibility(View.VISIBLE);
        ((ContainerActivity) getActivity()).setCancelVisibility(View.INVISIBLE);
        ((ContainerActivity) getActivity()).setTitleText(ResourceUtil.getString(getActivity(), "signup"));

		final Context context = getActivity();
		final List<Account> emailAccounts = new ArrayList<Account>();
		final HashSet<String> emailSet = new HashSet<String>();
		final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// Collect the device accounts whose names are distinct e-mail addresses
		for (Account account : AccountManager.get(context).getAccounts()) {
			if (emailPattern.matcher(account.name).matches()) {
				// Accounts of different types can share a name; the set keeps only the first
				// account per address, so two accounts named with the same address yield one
				// entry.
				if (!emailSet.contains(account.name)) {
					emailAccounts.add(account);
					emailSet.add(account.name);
				}
			}
		}

		if (!emailAccounts.isEmpty()) {
			final int numAccounts = emailAccounts.size();
			if (numAccounts == 1) {
				fillUsernameFrom(emailAccounts.get(0));
			} else {
				final String[] accountNames = new String[numAccounts];
				for (int i = 0; i < emailAccounts.size(); i++) {
					accountNames[i] = emailAccounts.get(i).name;
				}
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				// Names and accounts share indices, so the listener can map a tapped row back to
				// its account.
				builder.setItems(accountNames, new AccountPickListener(this, emailAccounts));
				final AlertDialog dialog = builder.create();
				// Tapping outside the dialog does not dismiss it, though the back key still can.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}
        trackPageView(this.getClass().getName());
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Puts the chosen address in the username field and moves focus to the password, the next
	 * field to fill; it is called directly for one account or from the chooser for several.
	 */
	void fillUsernameFrom(Account account) {
		usernameField.setText(account.name);
		passwordField.requestFocus();
	}

}
