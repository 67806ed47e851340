/*
 * Looks up the sign-up screen's views in a source hierarchy, stores them in the SignUpActivity's
 * fields, and wires click, focus, editor-action and check-change events to the activity's
 * handlers. The constructor does all of the binding in one pass. Every view that gets a listener
 * is also kept in a private field here, so unbind can detach its listener after the activity's
 * fields are cleared. unbind may run only once per instance, because target is the only marker of
 * the bound state. A required lookup stops with an exception carrying its description string if
 * the id is absent from the hierarchy.
 */
package com.fendevan.account.ui.signup;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fendevan.account.R;


import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; the null value is what makes a second
   * unbind call throw.
   */
  private SignUpActivity target;

  /**
   * These View fields exist only for listener removal in unbind, so views bound without a
   * listener, such as the line views, tvPolicy and the spacers, have no entry here.
   */
  private View viewIbUsernameError;

  private View viewEtUsername;

  private View viewIbEmailError;

  private View viewEtEmail;

  private View viewCbPasswordVisible;

  private View viewIbPasswordError;

  private View viewEtPassword;

  private View viewTvBtnSignUp;

  private View viewTvLogin;

  private View viewCbPolicy;

  private View viewBtnWx;

  private View viewBtnWeibo;

  private View viewBtnFacebook;

  private View viewBtnGoogle;

  private View viewIvSignUpExit;

  private View viewBtnTwitter;

  private View viewBtnTiktok;

  /**
   * Each lookup assigns into the shared local view inside the call expression, so the next
   * statement can both store that view and attach its listener without a second lookup.
   */
  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the found view against ImageButton, and the description string names both
    // the field and the handler, so a missing or mistyped view reports which binding failed.
    target.mIbUsernameError = Utils.castView(view = Utils.findRequiredView(source, R.id.ibUsernameError, "field 'mIbUsernameError' and method 'onViewClicked'"), R.id.ibUsernameError, "field 'mIbUsernameError'", ImageButton.class);
    viewIbUsernameError = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a further click that
    // arrives before the main thread has re-enabled clicking after the previous one; doClick is
    // the hook it calls for each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The username field forwards every focus gain and loss together with the hasFocus flag,
    // leaving the activity to decide what each transition means.
    target.mEtUsername = Utils.castView(view = Utils.findRequiredView(source, R.id.etUsername, "field 'mEtUsername' and method 'onViewFocusChanged'"), R.id.etUsername, "field 'mEtUsername'", EditText.class);
    viewEtUsername = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    // Bound as a plain View with no cast and no listener, so no tracking field is needed for it.
    target.mLineUserName = Utils.findRequiredView(source, R.id.lineUserName, "field 'mLineUserName'");
    target.mIbEmailError = Utils.castView(view = Utils.findRequiredView(source, R.id.ibEmailError, "field 'mIbEmailError' and method 'onViewClicked'"), R.id.ibEmailError, "field 'mIbEmailError'", ImageButton.class);
    viewIbEmailError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtEmail = Utils.castView(view = Utils.findRequiredView(source, R.id.etEmail, "field 'mEtEmail' and method 'onViewFocusChanged'"), R.id.etEmail, "field 'mEtEmail'", EditText.class);
    viewEtEmail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    target.mLineEmail = Utils.findRequiredView(source, R.id.lineEmail, "field 'mLineEmail'");
    target.mCbPasswordVisible = Utils.castView(view = Utils.findRequiredView(source, R.id.cbPasswordVisible, "field 'mCbPasswordVisible' and method 'onViewClicked'"), R.id.cbPasswordVisible, "field 'mCbPasswordVisible'", CheckBox.class);
    viewCbPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIbPasswordError = Utils.castView(view = Utils.findRequiredView(source, R.id.ibPasswordError, "field 'mIbPasswordError' and method 'onViewClicked'"), R.id.ibPasswordError, "field 'mIbPasswordError'", ImageButton.class);
    viewIbPasswordError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the LinearLayout cast in one step; it is used
    // where no listener needs the raw view.
    target.mPasswordRight = Utils.findRequiredViewAsType(source, R.id.llPasswordRight, "field 'mPasswordRight'", LinearLayout.class);
    // The password field carries two listeners, one for editor actions and one for focus changes,
    // and unbind must clear both.
    target.mEtPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEtPassword', method 'onEditorAction', and method 'onViewFocusChanged'"), R.id.etPassword, "field 'mEtPassword'", EditText.class);
    viewEtPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The activity's boolean is returned unchanged, so the activity alone decides whether the
        // keyboard action counts as handled.
        return target.onEditorAction(v, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v, hasFocus);
      }
    });
    target.mLinePassword = Utils.findRequiredView(source, R.id.linePassword, "field 'mLinePassword'");
    target.mTvBtnSignUp = Utils.castView(view = Utils.findRequiredView(source, R.id.tvBtnSignUp, "field 'mTvBtnSignUp' and method 'onViewClicked'"), R.id.tvBtnSignUp, "field 'mTvBtnSignUp'", TextView.class);
    viewTvBtnSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'"), R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPolicy is bound only as a field; its checkbox below is bound only as a listener.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    // cbPolicy has no activity field; only its check-change listener is bound, and that listener
    // passes just the new checked state, not the button.
    view = Utils.findRequiredView(source, R.id.cbPolicy, "method 'onPolicyCheckChanged'");
    viewCbPolicy = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPolicyCheckChanged(isChecked);
      }
    });
    // The social login buttons and the exit image share onViewClicked with the error buttons,
    // sign-up and login texts, so that handler must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btnWx, "method 'onViewClicked'");
    viewBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeibo, "method 'onViewClicked'");
    viewBtnWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onViewClicked'");
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogle, "method 'onViewClicked'");
    viewBtnGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSignUpExit, "method 'onViewClicked'");
    viewIvSignUpExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwitter, "method 'onViewClicked'");
    viewBtnTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTiktok, "method 'onViewClicked'");
    viewBtnTiktok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same button views are looked up again to build grouped arrays paired with their spacers;
    // every entry comes from a required lookup, so the null filter leaves the arrays at 4, 8 and 2
    // views.
    target.zhThirdLoginViews = Utils.arrayFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.btnWx, "field 'zhThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceWx, "field 'zhThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.btnWeibo, "field 'zhThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceWeibo, "field 'zhThirdLoginViews'")
    });
    // The TikTok button and its spacer appear both here and in tiktokViews, so the same two views
    // belong to two groups.
    target.rowThirdLoginViews = Utils.arrayFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.btnFacebook, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceFacebook, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.btnGoogle, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceGoogle, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.btnTwitter, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceTwitter, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.btnTiktok, "field 'rowThirdLoginViews'"),
        Utils.findRequiredView(source, R.id.spaceTiktok, "field 'rowThirdLoginViews'")
    });
    target.tiktokViews = Utils.arrayFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.btnTiktok, "field 'tiktokViews'"),
        Utils.findRequiredView(source, R.id.spaceTiktok, "field 'tiktokViews'")
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a repeated
    // call fails fast with IllegalStateException instead of touching fields that are already
    // cleared.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; the views that have
    // listeners are still reachable through this binder's own fields below.
    target.mIbUsernameError = null;
    target.mEtUsername = null;
    target.mLineUserName = null;
    target.mIbEmailError = null;
    target.mEtEmail = null;
    target.mLineEmail = null;
    target.mCbPasswordVisible = null;
    target.mIbPasswordError = null;
    target.mPasswordRight = null;
    target.mEtPassword = null;
    target.mLinePassword = null;
    target.mTvBtnSignUp = null;
    target.mTvLogin = null;
    target.tvPolicy = null;
    target.zhThirdLoginViews = null;
    target.rowThirdLoginViews = null;
    target.tiktokViews = null;

    // Each listener is removed through the stored view before that field is nulled, because the
    // activity's fields are already gone by this point.
    viewIbUsernameError.setOnClickListener(null);
    viewIbUsernameError = null;
    viewEtUsername.setOnFocusChangeListener(null);
    viewEtUsername = null;
    viewIbEmailError.setOnClickListener(null);
    viewIbEmailError = null;
    viewEtEmail.setOnFocusChangeListener(null);
    viewEtEmail = null;
    viewCbPasswordVisible.setOnClickListener(null);
    viewCbPasswordVisible = null;
    viewIbPasswordError.setOnClickListener(null);
    viewIbPasswordError = null;
    ((TextView) viewEtPassword).setOnEditorActionListener(null);
    viewEtPassword.setOnFocusChangeListener(null);
    viewEtPassword = null;
    viewTvBtnSignUp.setOnClickListener(null);
    viewTvBtnSignUp = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    ((CompoundButton) viewCbPolicy).setOnCheckedChangeListener(null);
    viewCbPolicy = null;
    viewBtnWx.setOnClickListener(null);
    viewBtnWx = null;
    viewBtnWeibo.setOnClickListener(null);
    viewBtnWeibo = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
    viewIvSignUpExit.setOnClickListener(null);
    viewIvSignUpExit = null;
    viewBtnTwitter.setOnClickListener(null);
    viewBtnTwitter = null;
    viewBtnTiktok.setOnClickListener(null);
    viewBtnTiktok = null;
  }
}
