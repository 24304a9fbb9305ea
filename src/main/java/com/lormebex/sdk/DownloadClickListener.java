/*
 * Opens an exchange window's download link when its view is clicked, by starting a view intent on
 * that URL from the owning activity.
 */
package com.lormebex.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
	final ExchangeWindow owner;
	private final String downUrl;

	DownloadClickListener(ExchangeWindow owner, String downUrl) {
		this.owner = owner;
		this.downUrl = downUrl;
	}

	@Override
	public final void onClick(View v) {
		// ACTION_VIEW with the parsed URI lets the system pick the app that handles the link;
		// GiftWindowTest checks this action and URL.
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl)));
	}
}
