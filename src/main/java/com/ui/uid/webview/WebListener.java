package com.ui.uid.webview;

/**
 * Page events of a {@link UniFiWebView}: title, load progress (0-100), end of loading and load
 * errors (the WebViewClient error code).
 */
public interface WebListener {
    void onReceivedTitle(String title);

    void onReceivedErrorCode(int errorCode);

    void onPageFinished();

    void onProgressChanged(int newProgress);
}
