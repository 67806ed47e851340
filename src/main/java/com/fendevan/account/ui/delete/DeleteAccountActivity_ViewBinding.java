/*
 * Binds DeleteAccountActivity's fields to views found under a source view. It also wires clicks on
 * btnDelete and ivBack to deleteAccount and back through debouncing listeners. The constructor
 * fills the target's fields and keeps its own references to the two clickable views. unbind may
 * run once afterwards; it clears the target's fields and both listeners.
 */
package com.fendevan.account.ui.delete;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View btnDeleteView;

  private View ivBackView;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing, or has the wrong type, and name the
    // field in the message.
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.etConfirm, "field 'etConfirm'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteAccount'");
    target.btnDelete = view;
    // Kept separately so that unbind can still clear the listener after the target's field has
    // been nulled.
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
    target.tvImportant = Utils.findRequiredViewAsType(source, R.id.tvImportant, "field 'tvImportant'", TextView.class);
    target.tvManageSubscription = Utils.findRequiredViewAsType(source, R.id.tvManageSubscription, "field 'tvManageSubscription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second unbind throws instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConfirm = null;
    target.etReason = null;
    target.btnDelete = null;
    target.tvImportant = null;
    target.tvManageSubscription = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
