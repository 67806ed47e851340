/*
 * Declares an injector for ScanQRCodeActivity, plus the Builder factory type that creates one from
 * an activity.
 */
package app.di2;

import com.fendevan.common.ui.qrcode.ScanQRCodeActivity;

import dagger.android.AndroidInjector;

public interface ScanQRCodeActivitySubcomponent extends AndroidInjector<ScanQRCodeActivity> {
    interface Builder extends AndroidInjector.Factory<ScanQRCodeActivity> {}
}
