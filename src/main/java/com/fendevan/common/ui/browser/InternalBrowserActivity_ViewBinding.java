/*
 * Connects the browser activity's views and its close button. The constructor looks up each
 * required view by id, assigns it to the activity's fields and routes clicks on the close view to
 * onViewClicked. unbind clears those same fields and the listener.
 */
package com.fendevan.common.ui.browser;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.common.R;
import com.ui.uid.webview.UniFiWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InternalBrowserActivity_ViewBinding implements Unbinder {
  private InternalBrowserActivity target;

  private View ivClose;

  @UiThread
  public InternalBrowserActivity_ViewBinding(InternalBrowserActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, and the message names the
    // field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", UniFiWebView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tvWebTitle, "field 'tvWebTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivClose = view;
    // Ignores repeat clicks until the previous click has been processed on the main thread.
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
    InternalBrowserActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvWebTitle = null;
    target.progress = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
