/*
 * Keeps navigation inside the fragment's WebView and mirrors page loading on its progress bar,
 * which is shown when a page starts and hidden when it finishes. The back key walks the page
 * history, and certificate errors stop the load.
 */
package com.lormebex.sdk.account;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebFragmentClient extends WebViewClient {

    private final WebFragment fragment;

    WebFragmentClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Loads each link in the same view; returning true keeps the system from handing the link
        // to another app.
        webview.loadUrl(url);
        return true;
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        Log.d("WebFragment", "web error:" + errorCode + "," + description);
        super.onReceivedError(webview, errorCode, description, failingUrl);
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
    	fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
    	fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The back key steps back through the page history while there is one
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With no history left, the key falls through to the default handling.
            if (view.canGoBack()) {
                view.goBack();
                return true;
            }
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load, so the page is not shown.
        handler.cancel();
    }
}
