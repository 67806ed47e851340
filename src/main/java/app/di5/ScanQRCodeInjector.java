/*
 * Dagger Android injector binding for ScanQRCodeActivity, plus its nested injector factory named
 * Module.
 */
package app.di5;

import com.fendevan.common.ui.qrcode.ScanQRCodeActivity;

import dagger.android.AndroidInjector;

public interface ScanQRCodeInjector extends AndroidInjector<ScanQRCodeActivity> {
  interface Module extends AndroidInjector.Factory<ScanQRCodeActivity> {

  }
}
