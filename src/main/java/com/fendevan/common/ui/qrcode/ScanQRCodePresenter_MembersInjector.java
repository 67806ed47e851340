/*
 * Sets the presenter's toaster field after construction. handleResult and onParseFailed need it
 * before they can show a toast.
 */
package com.fendevan.common.ui.qrcode;

import app.permission.ToastHelper;

public final class ScanQRCodePresenter_MembersInjector {
	public static void injectToaster(ScanQRCodePresenter instance, ToastHelper toaster) {
		instance.toaster = toaster;
	}
}
