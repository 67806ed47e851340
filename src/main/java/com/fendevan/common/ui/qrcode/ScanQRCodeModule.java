/*
 * Supplies the activity itself as the ScanQRCodeView.
 */
package com.fendevan.common.ui.qrcode;

public class ScanQRCodeModule {

    ScanQRCodeView provideView(ScanQRCodeActivity scanQRCodeActivity) {
        return scanQRCodeActivity;
    }
}
