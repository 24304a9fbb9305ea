/*
 * Click handler that finishes the owning ExchangeWindow, which runs its onDestroy follow-up.
 */
package com.lormebex.sdk;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final ExchangeWindow owner;
	
	CloseClickListener(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
