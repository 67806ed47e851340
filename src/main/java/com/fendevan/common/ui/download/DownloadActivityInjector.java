/*
 * Hands a ToastHelper to a FileDownloadProgressActivity by writing it straight into the activity's
 * messagePresenter field, which must be reachable from this package.
 */
package com.fendevan.common.ui.download;

import app.permission.ToastHelper;

/**
 * @desc FileDownloadProgressActivity注入类
 */
public final class DownloadActivityInjector {

    public static void injectActivity(com.fendevan.common.ui.download.FileDownloadProgressActivity activity,
        ToastHelper messagePresenter) {
        activity.messagePresenter = messagePresenter;
    }
}
