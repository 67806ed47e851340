/*
 * Wires UpdatePasswordActivity to its layout. It looks up the three password fields and the
 * old-password row by id, and routes taps on the complete, back and three clear views to the
 * matching activity methods. Each clickable view is kept so that unbind can remove its listener
 * and null the activity's fields.
 */
package com.fendevan.account.ui.password;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View completeView;

  private View backView;

  private View clearOldView;

  private View clearNewView;

  private View clearConfirmView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain etOldPwd, etNewPwd,
    // etConfirmPwd and rlOldPwd even when the row is later hidden.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // rlOldPwd is bound as a plain View because init only changes its visibility.
    target.rlOldPwd = Utils.findRequiredView(source, R.id.rlOldPwd, "field 'rlOldPwd'");
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'completeClicked'");
    completeView = view;
    // The listener is debounced, so a quick second tap on complete does not start a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClicked();
      }
    });
    // The back tap is bound to ivBack and ends in onBackPressed.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'backClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearOldPwd, "method 'clearOldClicked'");
    clearOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearOldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearNewPwd, "method 'clearNewClicked'");
    clearNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearConfirmPwd, "method 'clearConfirmClicked'");
    clearConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // Bindings may be cleared only once; a repeat call throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.rlOldPwd = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearOldView.setOnClickListener(null);
    clearOldView = null;
    clearNewView.setOnClickListener(null);
    clearNewView = null;
    clearConfirmView.setOnClickListener(null);
    clearConfirmView = null;
  }
}
