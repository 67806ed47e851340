/*
 * Sets the toaster field of a FileDownloadProgressActivity to the given ToastHelper by writing the
 * field directly.
 */
package com.fendevan.common.ui.download;

import app.anim.ToastHelper;

public final class FileDownloadActivityInjector {
    public static void injectCallback(FileDownloadProgressActivity target, ToastHelper toastHelper) {
        target.toaster = toastHelper;
    }
}
