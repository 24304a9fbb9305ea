/*
 * Forwards the WebView's load progress to the fragment's progress bar.
 */
package com.lormebex.sdk.account;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
    
	private final WebFragment fragment;
	
    WebProgressClient(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final void onProgressChanged(WebView view, int newProgress) {
		// newProgress runs from 0 to 100, which matches the bar's default maximum.
		fragment.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
