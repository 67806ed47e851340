/*
 * Runtime exception carrying an integer code beside its message; the code defaults to 0 and is
 * copied when wrapping another WebViewException.
 */
package com.ui.uid.webview.exceptions;

public class WebViewException extends RuntimeException {
    private int mCode;

    public WebViewException(Throwable e) {
        super(e);
        this.mCode = 0;
        // Wrapping WebViewException(404, "x") yields code 404; any other cause keeps 0.
        if (e instanceof WebViewException) {
            this.mCode = ((WebViewException) e).getCode();
        }
    }

    public int getCode() {
        return this.mCode;
    }

    public String getMsg() {
        return getMessage();
    }

    public WebViewException(int code, String msg) {
        super(msg);
        this.mCode = code;
    }

    public WebViewException(String msg) {
        super(msg);
        this.mCode = 0;
    }
}
