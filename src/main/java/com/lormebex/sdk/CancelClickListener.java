/*
 * Click handler that finishes the owning ContainerActivity, closing the whole login container at
 * once.
 */
package com.lormebex.sdk;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ContainerActivity owner;
	
	CancelClickListener(ContainerActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
