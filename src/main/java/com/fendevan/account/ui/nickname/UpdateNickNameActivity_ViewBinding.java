/*
 * Connects UpdateNickNameActivity to its inflated layout. The constructor looks up the nickname
 * field, the limit hint and three clickable views by id, and routes their clicks to ivClearClick,
 * tvCompleteClick and backClick. The clickable views are kept so that unbind can detach their
 * listeners and null every reference, which may happen only once.
 */
package com.fendevan.account.ui.nickname;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
  private UpdateNickNameActivity target;

  private View ivClearView;

  private View tvCompleteView;

  private View backView;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", EditText.class);
    target.tvMaxReached = Utils.findRequiredViewAsType(source, R.id.tvMaxReached, "field 'tvMaxReached'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'ivClearClick'");
    ivClearView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap calls
    // the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'tvCompleteClick'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCompleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNameActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickname = null;
    target.tvMaxReached = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
