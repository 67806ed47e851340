package com.fendevan.flow.ui.tutorial.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.huawei.hms.mlsdk.R;

import g.b_2;
import g.c;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View closeView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRvShare = c.d(source, R.id.rv_share, "field 'mRvShare'", RecyclerView.class);
    view = c.c(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = c.b(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShare = null;
    target.mIvClose = null;

    // Dropping the listener stops the close view from keeping the fragment reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
