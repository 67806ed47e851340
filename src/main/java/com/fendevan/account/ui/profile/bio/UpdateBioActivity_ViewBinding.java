/*
 * Connects UpdateBioActivity to its layout. The constructor stores etInput and tvInputCount into
 * the activity's fields. It routes clicks on back and tvComplete to backClicked and
 * completeClicked, and keeps both views so their listeners can be detached later. unbind clears
 * those fields and listeners and may run only once.
 */
package com.fendevan.account.ui.profile.bio;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateBioActivity_ViewBinding implements Unbinder {
  private UpdateBioActivity target;

  private View viewBack;

  private View viewComplete;

  @UiThread
  public UpdateBioActivity_ViewBinding(final UpdateBioActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or has another type, so a layout
    // mismatch fails at bind time.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tvInputCount, "field 'tvInputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not call backClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'completeClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBioActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvInputCount = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
