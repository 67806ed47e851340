/*
 * Looks up the fragment's surface, viewfinder and torch views by id, and wires a click on the
 * torch view to onIvLightClicked. Unbind clears the three fields, removes that click listener, and
 * throws if called a second time.
 */
package com.fendevan.common.ui.qrcode;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.common.R;
import com.king.zxing.ViewfinderView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanQRCodeFragment_ViewBinding implements Unbinder {
  private ScanQRCodeFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View ivLightView;

  @UiThread
  public ScanQRCodeFragment_ViewBinding(final ScanQRCodeFragment target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    View view;
    // Fetched once as a plain View, so the same instance is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivLight, "field 'ivLight' and method 'onIvLightClicked'");
    target.ivLight = Utils.castView(view, R.id.ivLight, "field 'ivLight'", ImageView.class);
    ivLightView = view;
    // The debouncing listener drops clicks that come right after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvLightClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.ivLight = null;

    ivLightView.setOnClickListener(null);
    ivLightView = null;
  }
}
