package com.fendevan.common.ui.qrcode;

import dagger.internal.c_2;

public final class QRCodePresenterFactory implements c_2<QRCodePresenter> {

  /**
   * Builds the presenter. The argument must be a QRCodeView.
   */
  public static QRCodePresenter create(Object view) {
    return new QRCodePresenter((QRCodeView) view);
  }
}
