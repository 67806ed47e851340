/*
 * Looks up ScanQRCodeActivity's two views by id in the given root and stores them in its fields,
 * failing if either view is missing or has the wrong type. Unbind clears both fields again.
 */
package com.fendevan.common.ui.qrcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.common.R;

import butterknife.internal.Utils;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
    this.target = target;

    target.ivCurrentPage = Utils.findRequiredViewAsType(source, R.id.ivCurrentPage, "field 'ivCurrentPage'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCurrentPage = null;
    target.flContent = null;
  }
}
