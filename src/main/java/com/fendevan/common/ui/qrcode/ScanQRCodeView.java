/*
 * Defines what the presenter needs from the activity: a host for the command handler, finish, and
 * whether the camera tab is visible.
 */
package com.fendevan.common.ui.qrcode;

import com.fendevan.vlog.base.BaseActivity;
import com.fendevan.vlog.base.EmptyMarker;

interface ScanQRCodeView extends EmptyMarker {

    BaseActivity getHost();

    void finish();

    boolean isCameraShown();
}
