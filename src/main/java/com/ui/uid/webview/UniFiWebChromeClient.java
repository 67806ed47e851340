package com.ui.uid.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * The chrome client of a {@link UniFiWebView}: hands the page title and the load progress on to
 * the listener set by the screen.
 */
public class UniFiWebChromeClient extends WebChromeClient {
    @Nullable
    private WebListener webListener;

    public void setWebListener(@Nullable WebListener webListener) {
        this.webListener = webListener;
    }

    @Nullable
    WebListener getWebListener() {
        return webListener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webListener != null) {
            webListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null) {
            webListener.onProgressChanged(newProgress);
        }
    }
}
