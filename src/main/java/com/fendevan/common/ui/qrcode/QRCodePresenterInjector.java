/*
 * Assigns the presenter's toaster field, which the presenter itself never sets.
 */
package com.fendevan.common.ui.qrcode;

import app.anim.ToastHelper;

public final class QRCodePresenterInjector {

  public static void injectToaster(QRCodePresenter presenter, ToastHelper toaster) {
    presenter.toaster = toaster;
  }
}
