/*
 * Click handler that pops the top entry of the owning ContainerActivity's fragment back stack,
 * returning to the previous page.
 */
package com.lormebex.sdk;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final ContainerActivity owner;
	
	BackClickListener(ContainerActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.getSupportFragmentManager().popBackStack();
	}
}
