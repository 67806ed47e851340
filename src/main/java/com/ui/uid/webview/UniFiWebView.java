/*
 * Sets up a WebView with JavaScript and DOM storage on and routes its page events to one listener.
 * That listener is held by the single chrome client, which reports title and progress itself. The
 * WebViewClient set here reads the same listener at each event to report page finish and errors,
 * so one listener set through getUniFiWebChromeClient() gets all four callbacks.
 */
package com.ui.uid.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView: JavaScript and DOM storage on, links open inside the view, and page events
 * (title, progress, finished, main-frame errors) go to the listener of
 * {@link #getUniFiWebChromeClient()}.
 */
public class UniFiWebView extends WebView {
    private final UniFiWebChromeClient uniFiWebChromeClient = new UniFiWebChromeClient();

    public UniFiWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public UniFiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(uniFiWebChromeClient);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is read at each event rather than captured, so a later
                // setWebListener, or a reset to null, takes effect at once.
                WebListener listener = uniFiWebChromeClient.getWebListener();
                if (listener != null) {
                    listener.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebListener listener = uniFiWebChromeClient.getWebListener();
                // Only failures of the main document are reported; a failed image or script inside
                // the page is ignored.
                if (listener != null && request.isForMainFrame()) {
                    listener.onReceivedErrorCode(error.getErrorCode());
                }
            }
        });
    }

    public UniFiWebChromeClient getUniFiWebChromeClient() {
        return uniFiWebChromeClient;
    }
}
