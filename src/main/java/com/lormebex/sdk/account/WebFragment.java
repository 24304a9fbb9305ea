/*
 * Shows a web page in an embedded WebView, with a progress bar driven by two client objects that
 * share this fragment. onCreateView must run first to find the views. onActivityCreated then reads
 * the URL from the arguments, wires the clients, enables scripts and loads the page.
 */
package com.lormebex.sdk.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lormebex.sdk.PayKeys;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPassport;

public class WebFragment extends android.support.v4.app.Fragment {
    private final String logTag = "WebFragment";
    private WebView webView;
    private WebViewClient webViewClient = new WebFragmentClient(this);
    /**
     * Package-private so both clients can update it.
     */
    ProgressBar progressBar;
    private WebChromeClient chromeClient = new WebProgressClient(this);
    String url = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be set with this key; without arguments getArguments returns null and
        // this line throws.
        url = getArguments().getString(PayKeys.urlKey);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages can call the methods of the JSPassport object under the name sdk.
        webView.addJavascriptInterface(new JSPassport(getActivity()), "sdk");
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtil.getLayout(getActivity(), "fragment_web"), container, false);
        webView = (WebView) rootView.findViewById(ResourceUtil.getId(getActivity(), "mycard_web"));
        progressBar = (ProgressBar) rootView.findViewById(ResourceUtil.getId(getActivity(), "loading_prog"));
        return rootView;
    }
}
