/*
 * Looks up the floating window's progress bar and text view by id and assigns them to its fields,
 * failing if either one is missing or of the wrong type. unbind clears both fields and throws if
 * it is called a second time.
 */
package com.fendevan.common.ui.download;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.common.R;
import com.fendevan.videogenerator.widget.CircleProgressBar;

import butterknife.internal.Utils;

public class FileDownloadProgressFloatingWindow_ViewBinding implements Unbinder {
  private FileDownloadProgressFloatingWindow target;

  @UiThread
  public FileDownloadProgressFloatingWindow_ViewBinding(FileDownloadProgressFloatingWindow target,
      View rootView) {
    this.target = target;

    target.cpbUploadingProgress = Utils.findRequiredViewAsType(rootView, R.id.cpbUploadingProgress, "field 'cpbUploadingProgress'", CircleProgressBar.class);
    target.tvUploadProgress = Utils.findRequiredViewAsType(rootView, R.id.tvUploadProgress, "field 'tvUploadProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownloadProgressFloatingWindow target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so a repeated unbind reaches the null
    // check above and throws.
    this.target = null;

    target.cpbUploadingProgress = null;
    target.tvUploadProgress = null;
  }
}
