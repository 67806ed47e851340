/*
 * Sets the display-cutout layout mode on the given window layout params; the caller still has to
 * apply the params to the window.
 */
package com.fendevan.mediaselector.ui;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

  public static void setLayoutInDisplayCutoutMode(
      WindowManager.LayoutParams lp, int layoutInDisplayCutoutMode) {
    lp.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
  }
}
