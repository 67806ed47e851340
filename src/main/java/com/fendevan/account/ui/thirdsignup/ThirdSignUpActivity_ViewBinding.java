/*
 * Connects ThirdSignUpActivity's layout to its fields and handlers. The constructor finds each
 * required view in source, casts it to the field's type and assigns it. It also attaches listeners
 * that forward Done and exit clicks to onViewClicked and checkbox changes to onPolicyCheckChanged.
 * The views that carry listeners are kept in view7f0b0335, view7f0b02e9 and view7f0b0171 so that
 * unbind can detach them. unbind works once; a second call throws.
 */
package com.fendevan.account.ui.thirdsignup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThirdSignUpActivity_ViewBinding implements Unbinder {
  private ThirdSignUpActivity target;

  /**
   * Kept only so that unbind can clear the listener set on this view in the constructor.
   */
  private View view7f0b0335;

  private View view7f0b02e9;

  private View view7f0b0171;

  @UiThread
  public ThirdSignUpActivity_ViewBinding(final ThirdSignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or the view has another type, so a layout mismatch surfaces at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.ivPlatform, "field 'ivPlatform'", ImageView.class);
    target.ibUsernameError = Utils.findRequiredViewAsType(source, R.id.ibUsernameError, "field 'ibUsernameError'", ImageButton.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.ibEmailError = Utils.findRequiredViewAsType(source, R.id.ibEmailError, "field 'ibEmailError'", ImageButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    // Done is both a field and a click source: it is found once, cast for the field, and kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvBtnDone, "field 'tvBtnDone' and method 'onViewClicked'");
    target.tvBtnDone = Utils.castView(view, R.id.tvBtnDone, "field 'tvBtnDone'", TextView.class);
    view7f0b0335 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPolicy, "field 'cbPolicy' and method 'onPolicyCheckChanged'");
    target.cbPolicy = Utils.castView(view, R.id.cbPolicy, "field 'cbPolicy'", CheckBox.class);
    view7f0b02e9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPolicyCheckChanged(isChecked);
      }
    });
    // The exit button has no field, only the click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ivThirdSignUpExit, "method 'onViewClicked'");
    view7f0b0171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSignUpActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivPlatform = null;
    target.ibUsernameError = null;
    target.etUsername = null;
    target.ibEmailError = null;
    target.etEmail = null;
    target.tvPolicy = null;
    target.tvBtnDone = null;
    target.cbPolicy = null;

    // The listeners reference the activity, so clearing them stops the views from holding it
    // through these handlers.
    view7f0b0335.setOnClickListener(null);
    view7f0b0335 = null;
    ((CompoundButton) view7f0b02e9).setOnCheckedChangeListener(null);
    view7f0b02e9 = null;
    view7f0b0171.setOnClickListener(null);
    view7f0b0171 = null;
  }
}
