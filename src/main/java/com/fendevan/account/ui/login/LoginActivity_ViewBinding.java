/*
 * Binds the login layout to a LoginActivity. The constructor looks up each view by id, casts it
 * into the activity's fields, and attaches listeners that forward focus, click, editor-action and
 * checked-change events to the activity's handler methods. Views that carry listeners are also
 * kept in this object's private fields so unbind can detach them. After one unbind the activity's
 * view fields are null and the listeners are removed; a second unbind throws.
 */
package com.fendevan.account.ui.login;

import android.view.KeyEvent;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.account.R;


public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * This field and the view fields below are read only in unbind, to remove the listener that was
   * attached here.
   */
  private View viewEtUsername;

  private View viewCbPasswordVisible;

  private View viewEtPassword;

  private View viewTvBtnLogin;

  private View viewIvSignInExit;

  private View viewCbPolicy;

  private View viewTvSignUp;

  private View viewTvForgetPassword;

  private View viewBtnWx;

  private View viewBtnWeibo;

  private View viewBtnFacebook;

  private View viewBtnGoogle;

  private View viewBtnTwitter;

  private View viewBtnTiktok;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source. A layout that lacks any of
    // these views therefore fails at bind time instead of with a later null access.
    target.mIbUsernameError = Utils.findRequiredViewAsType(source, R.id.ibUsernameError, "field 'mIbUsernameError'", ImageButton.class);
    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.etUsername, "field 'mEtUsername' and method 'onViewFocusChanged'");
    target.mEtUsername = Utils.castView(view, R.id.etUsername, "field 'mEtUsername'", EditText.class);
    viewEtUsername = view;
    // Focus changes from both text fields go to one handler, and the activity tells them apart by
    // the view argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPasswordVisible, "field 'mCbPasswordVisible' and method 'onViewClicked'");
    target.mCbPasswordVisible = Utils.castView(view, R.id.cbPasswordVisible, "field 'mCbPasswordVisible'", CheckBox.class);
    viewCbPasswordVisible = view;
    // Each click binding uses DebouncingOnClickListener. It drops a click that arrives before the
    // previous click's re-enable has run on the main thread, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'mEtPassword', method 'onEditorAction', and method 'onViewFocusChanged'");
    target.mEtPassword = Utils.castView(view, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    viewEtPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v,actionId,event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewFocusChanged(v,hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnLogin, "field 'mTvBtnLogin' and method 'onViewClicked'");
    target.mTvBtnLogin = Utils.castView(view, R.id.tvBtnLogin, "field 'mTvBtnLogin'", TextView.class);
    viewTvBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound as fields only, with no listener, so no private copy is kept for
    // unbind.
    target.ivPasswordError = Utils.findRequiredViewAsType(source, R.id.ivPasswordError, "field 'ivPasswordError'", ImageView.class);
    target.tvSignInPolicy = Utils.findRequiredViewAsType(source, R.id.tvSignInPolicy, "field 'tvSignInPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSignInExit, "field 'ivSignInExit' and method 'onViewClicked'");
    target.ivSignInExit = Utils.castView(view, R.id.ivSignInExit, "field 'ivSignInExit'", ImageView.class);
    viewIvSignInExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cbPolicy gets no activity field. Only its checked state reaches the activity, not the view
    // itself.
    view = Utils.findRequiredView(source, R.id.cbPolicy, "method 'onPolicyCheckChanged'");
    viewCbPolicy = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPolicyCheckChanged(isChecked);
      }
    });
    // Sign-up, forgotten-password and each third-party button below are bound for clicks only, all
    // to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSignUp, "method 'onViewClicked'");
    viewTvSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'onViewClicked'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Groups views so the activity can show or hide them together, and one view can sit in several
    // groups. btnTiktok, for example, is in both rowThirdLoginViews and tiktokViews.
    // findRequiredView throws instead of returning null, so arrayFilteringNull keeps every entry:
    // 4, 8, 2 and 2 views.
    target.zhThirdLoginViews = Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.btnWx, "field 'zhThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceWx, "field 'zhThirdLoginViews'"), Utils.findRequiredView(source, R.id.btnWeibo, "field 'zhThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceWeibo, "field 'zhThirdLoginViews'")});
    target.rowThirdLoginViews = Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.btnFacebook, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceFacebook, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.btnGoogle, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceGoogle, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.btnTwitter, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceTwitter, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.btnTiktok, "field 'rowThirdLoginViews'"), Utils.findRequiredView(source, R.id.spaceTiktok, "field 'rowThirdLoginViews'")});
    target.tiktokViews = Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.btnTiktok, "field 'tiktokViews'"), Utils.findRequiredView(source, R.id.spaceTiktok, "field 'tiktokViews'")});
    target.twitterViews = Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.btnTwitter, "field 'twitterViews'"), Utils.findRequiredView(source, R.id.spaceTwitter, "field 'twitterViews'")});
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because this.target is cleared just below.
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;

    // Nulling the activity's fields stops it from touching views after unbind.
    target.mIbUsernameError = null;
    target.mEtUsername = null;
    target.mCbPasswordVisible = null;
    target.mEtPassword = null;
    target.mTvBtnLogin = null;
    target.ivPasswordError = null;
    target.tvSignInPolicy = null;
    target.ivSignInExit = null;
    target.zhThirdLoginViews = null;
    target.rowThirdLoginViews = null;
    target.tiktokViews = null;
    target.twitterViews = null;
    // Each listener is an anonymous class holding target. Removing them means the views no longer
    // reach the activity.
    viewEtUsername.setOnFocusChangeListener(null);
    viewEtUsername = null;
    viewCbPasswordVisible.setOnClickListener(null);
    viewCbPasswordVisible = null;
    ((TextView) viewEtPassword).setOnEditorActionListener(null);
    viewEtPassword.setOnFocusChangeListener(null);
    viewEtPassword = null;
    viewTvBtnLogin.setOnClickListener(null);
    viewTvBtnLogin = null;
    viewIvSignInExit.setOnClickListener(null);
    viewIvSignInExit = null;
    ((CompoundButton) viewCbPolicy).setOnCheckedChangeListener(null);
    viewCbPolicy = null;
    viewTvSignUp.setOnClickListener(null);
    viewTvSignUp = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewBtnWx.setOnClickListener(null);
    viewBtnWx = null;
    viewBtnWeibo.setOnClickListener(null);
    viewBtnWeibo = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
    viewBtnTwitter.setOnClickListener(null);
    viewBtnTwitter = null;
    viewBtnTiktok.setOnClickListener(null);
    viewBtnTiktok = null;
  }
}
