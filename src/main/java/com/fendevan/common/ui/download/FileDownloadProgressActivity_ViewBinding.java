/*
 * Assigns the download activity's view fields and click handlers by id. The constructor looks up
 * each required view, failing if one is missing or of the wrong type, and wires the cancel and
 * minimize clicks through debouncing listeners that call back into the activity. unbind clears the
 * fields and listeners, and it may run only once.
 */
package com.fendevan.common.ui.download;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.common.R;
import com.fendevan.videogenerator.widget.CircleProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileDownloadProgressActivity_ViewBinding implements Unbinder {
  private FileDownloadProgressActivity activity;

  private View cancelView;

  private View minimizeView;

  @UiThread
  public FileDownloadProgressActivity_ViewBinding(FileDownloadProgressActivity activity, View rootView) {
    this.activity = activity;

    activity.cpbUploadingProgress = Utils.findRequiredViewAsType(rootView, R.id.cpbUploadingProgress, "field 'cpbUploadingProgress'", CircleProgressBar.class);
    activity.tvProgress = Utils.findRequiredViewAsType(rootView, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    activity.tvUploadedSize = Utils.findRequiredViewAsType(rootView, R.id.tvUploadedSize, "field 'tvUploadedSize'", TextView.class);
    // A single lookup serves both the field and the click target. The description names both so
    // that an error message points to each.
    View view = Utils.findRequiredView(rootView, R.id.tbBtnCancel, "field 'tbBtnCancel' and method 'onBtnCancelClicked'");
    activity.tbBtnCancel = Utils.castView(view, R.id.tbBtnCancel, "field 'tbBtnCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBtnCancelClicked(v);
      }
    });
    // The minimize view has no field in the activity. It is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(rootView, R.id.tvBtnMinimize, "method 'onBtnMinimizeClicked'");
    minimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBtnMinimizeClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownloadProgressActivity activity = this.activity;
    // The activity reference is cleared at the start of unbind, so a second call reaches this
    // check and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.cpbUploadingProgress = null;
    activity.tvProgress = null;
    activity.tvUploadedSize = null;
    activity.tbBtnCancel = null;

    // Removing the listeners stops the views from calling into an activity that is being
    // destroyed.
    cancelView.setOnClickListener(null);
    cancelView = null;
    minimizeView.setOnClickListener(null);
    minimizeView = null;
  }
}
