/*
 * Connects ShareDialogFragment's annotated fields and its close handler to views in an inflated
 * layout. The constructor looks up each id and fails if a required view is missing, and unbind
 * reverses the work. unbind may run only once, because a second call finds target cleared and
 * throws.
 */
package com.fendevan.flow.ui.tutorial.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fendevan.flow.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View closeView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'mRvShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a repeated tap that arrives before it re-enables, so
    // onViewClicked does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShare = null;
    target.mIvClose = null;

    // Removes the listener so the close view no longer reaches the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
