/*
 * Binds AboutActivity's views. The constructor finds the version text view and the privacy, terms
 * and rate cells in the source view, then gives each cell a click listener that calls the matching
 * activity method. The three cells are kept so that unbind can detach their listeners and drop
 * every reference, and only one unbind is allowed.
 */
package com.fendevan.flow.ui.setting.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.flow.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View privacyView;

  private View termsView;

  private View rateView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tvAppInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cell_privacy, "method 'privacyClick'");
    privacyView = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click, so a
    // double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_terms, "method 'termsClick'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_rate, "method 'rateClicked'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppInfo = null;

    privacyView.setOnClickListener(null);
    privacyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
