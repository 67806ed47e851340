/*
 * Lists what the QR presenter needs from its screen: the source activity, the input origin and a
 * way to finish.
 */
package com.fendevan.common.ui.qrcode;

import base.BaseView;
import app.util.FixedOrientationActivity;

interface QRCodeView extends BaseView {

  FixedOrientationActivity getSource();

  boolean isFromCamera();

  void finish();
}
