/*
 * Connects StringChooseActivity to its layout. The constructor stores rvList, tvTitle, etSearch,
 * tvComplete and ivClear into the activity's fields. It routes clicks on tvComplete, ivClear and
 * back to completeClicked, clearClicked and backClicked through debouncing listeners. It keeps
 * those three views so unbind can detach their listeners; unbind also nulls the activity's fields
 * and throws if called a second time.
 */
package com.fendevan.account.ui.profile.stringchoose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fendevan.account.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StringChooseActivity_ViewBinding implements Unbinder {
  private StringChooseActivity target;

  private View viewComplete;

  private View viewClear;

  private View viewBack;

  @UiThread
  public StringChooseActivity_ViewBinding(final StringChooseActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // One lookup serves both the field and the click target; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'completeClicked'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'clearClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClicked();
      }
    });
    // back is wired only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StringChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.tvComplete = null;
    target.ivClear = null;

    // Removing the listeners stops the views from calling into the cleared activity.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
