/*
 * Sign-in screen reached via /account/login. It offers username and password login and third-party
 * logins, each gated on the policy checkbox and, for network actions, on a connectivity check.
 * Clicks and editor actions route through onViewClicked and onEditorAction to submitLogin or to a
 * presenter login method. The presenter answers through the LoginView callbacks: it shows field
 * errors in one lazily created popup, launches third-party sign-up, or triggers a finish with
 * RESULT_OK. Results from the sign-up screens go to the presenter and, on success, also close this
 * screen.
 */
package com.fendevan.account.ui.login;

import app.account.di.ApplicationComponentProvider;
import app.popup.ErrorPopupWindow;
import app.network.NetworkStatusProvider;
import app.permission.DeviceHelper;
import app.permission.KeyboardUtils;
import app.permission.ToastHelper;
import app.permission.ViewUtils;
import app.prefs.DebugPreferences;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.ViewCollections;

import com.didi.drouter.annotation.Router;
import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.ui.signup.SignUpActivity;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivity;
import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.LegalUrlsKt;

import app.analytics.AnalyticsTracker;

@Router(path = "/account/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.tvSignInPolicy) TextView tvSignInPolicy;

    @BindView(R.id.etUsername) EditText mEtUsername;
    @BindView(R.id.etPassword) EditText mEtPassword;

    @BindView(R.id.ivPasswordError) ImageView ivPasswordError;
    @BindView(R.id.ivSignInExit) ImageView ivSignInExit;
    @BindView(R.id.ibUsernameError) ImageButton mIbUsernameError;

    @BindView(R.id.cbPasswordVisible) CheckBox mCbPasswordVisible;

    @BindView(R.id.tvBtnLogin) TextView mTvBtnLogin;

    /**
     * Chinese-market buttons and their spacers; onCreate toggles visibility and setLoadingState
     * toggles enablement by walking each list as a whole.
     */
    @BindViews({R.id.btnWx, R.id.spaceWx, R.id.btnWeibo, R.id.spaceWeibo}) View[] zhThirdLoginViews;
    /**
     * Overlaps twitterViews and tiktokViews, so hiding Twitter after this row has been shown
     * leaves Twitter hidden.
     */
    @BindViews({R.id.btnFacebook, R.id.spaceFacebook, R.id.btnGoogle, R.id.spaceGoogle, R.id.btnTwitter, R.id.spaceTwitter, R.id.btnTiktok, R.id.spaceTiktok}) View[] rowThirdLoginViews;
    @BindViews({R.id.btnTwitter, R.id.spaceTwitter}) View[] twitterViews;
    @BindViews({R.id.btnTiktok, R.id.spaceTiktok}) View[] tiktokViews;

    ApiHostConfig commonApi;
    ToastHelper toastHelper;
    NetworkStatusProvider networkMonitor;
    AnalyticsTracker accountRouter;
    DebugPreferences environment;

    /**
     * Null until the first field error; it is shared by both field errors and dismissed on focus
     * changes and in onDestroy.
     */
    private ErrorPopupWindow loginPopup;

    /**
     * True only when SignUpActivity started this screen for a result; sign-up then returns to that
     * caller instead of opening another sign-up screen.
     */
    private boolean fromSignUp;
    private boolean policyChecked = false;
    private boolean isChineseLocale = false;

    /**
     * Only the IME Done action on the password field can submit, and returning true consumes it.
     * Other fields, or an unchecked policy after its toast, return false so the default editor
     * action still runs.
     */
    @OnEditorAction
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.etPassword && actionId == EditorInfo.IME_ACTION_DONE) {
            if (policyChecked) {
                submitLogin();
                return true;
            }
            toastHelper.showToast(R.string.frv_confirm_policy);
        }
        return false;
    }

    @OnCheckedChanged
    void onPolicyCheckChanged(boolean position) {
        mTvBtnLogin.setAlpha(position ? 1f : 0.5f);
        policyChecked = position;
    }

    @OnFocusChange
    void onViewFocusChanged(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.etUsername) {
            if (hasFocus) {
                onUsernameFocused();
            }
        } else if (id == R.id.etPassword && hasFocus) {
            onPasswordFocused();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cbPasswordVisible) {
            // The cursor end is captured before the transformation method is swapped and restored
            // afterwards, so toggling visibility keeps the cursor in place.
            int selectionEnd = mEtPassword.getSelectionEnd();
            if (mCbPasswordVisible.isChecked()) {
                // A null transformation shows the password as plain text.
                mEtPassword.setTransformationMethod(null);
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEtPassword.setSelection(selectionEnd);
        } else if (i == R.id.tvBtnLogin) {
            // The policy is checked before connectivity, so with the box unchecked only the policy
            // toast appears, even when offline.
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    submitLogin();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.tvSignUp) {
            onSignUpClicked();
        } else if (i == R.id.tvForgetPassword) {
            if (checkNetworkAvailable()) {
                openForgetPassword();
            }
        } else if (i == R.id.btnWx) {
            // Every third-party button repeats this gate: policy toast first, then network toast,
            // then the matching presenter login.
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithWechat();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.btnWeibo) {
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithWeibo();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.btnFacebook) {
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithFacebook();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.btnGoogle) {
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithGoogle();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.btnTwitter) {
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithTwitter();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.btnTiktok) {
            if (policyChecked) {
                if (checkNetworkAvailable()) {
                    presenter.loginWithTiktok();
                }
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.ivSignInExit) {
            setResultCode(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Returns whether networkMonitor reports a connection; when it does not, it also shows the
     * network-unavailable toast, so callers only need to branch on the result.
     */
    private boolean checkNetworkAvailable() {
        if (networkMonitor.isConnecting()) {
            return true;
        }
        toastHelper.showToast(R.string.common_network_unavailable);
        return false;
    }

    private void onPasswordFocused() {
        ivPasswordError.setVisibility(View.GONE);
        dismissPopup();
    }

    private void onUsernameFocused() {
        mIbUsernameError.setVisibility(View.INVISIBLE);
        dismissPopup();
    }

    private void openForgetPassword() {
        InternalBrowserActivity.startWithTitle(this, getForgetPasswordUrl(), "");
    }

    /**
     * Picks the reset-password page for the current API domain. "DEV" and "STG" map to their own
     * URLs, and any other value falls back to release. A null domain would make the string switch
     * throw NullPointerException.
     */
    private String getForgetPasswordUrl() {
        String appEnv = environment.getCurrentApiDomain();
        switch (appEnv) {
            case "DEV": {
                return getString(R.string.account_forget_password_dev_url);
            }
            case "STG": {
                return getString(R.string.account_forget_password_stg_url);
            }
            default: {
                return getString(R.string.account_forget_password_release_url);
            }
        }
    }

    /**
     * Creates the popup on the first error and reuses it afterwards; annotated for main-thread
     * callers.
     */
    @MainThread
    private ErrorPopupWindow getLoginPopup() {
        if (loginPopup == null) {
            loginPopup = new ErrorPopupWindow(this);
        }
        return loginPopup;
    }

    private String getPolicyUrl() {
        return LegalUrlsKt.eulaUrl(this);
    }

    private void onSignUpClicked() {
        // When sign-up launched this screen, finishing with result code 7 hands control back to it
        // instead of stacking another SignUpActivity.
        if (fromSignUp) {
            setResultCode(7);
            finish();
        } else {
            if (checkNetworkAvailable()) {
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                Intent intent = new Intent(this, SignUpActivity.class);
                // onActivityResult matches request code 11, and a RESULT_OK from sign-up closes
                // this screen with RESULT_OK as well.
                startActivityForResult(intent, 11);
            }
        }
    }

    private void dismissPopup() {
        // The null check avoids creating a popup only to dismiss it.
        if (loginPopup != null && loginPopup.isShowing()) {
            loginPopup.dismiss();
        }
    }

    @Override
    public void showUsername(String username) {
        // Moving the cursor to the end of the prefilled name means typing appends to it.
        mEtUsername.setText(username);
        int endIndex = mEtUsername.length();
        mEtUsername.setSelection(endIndex);
    }

    @Override
    public void showUsernameError(int messageRes) {
        mIbUsernameError.setVisibility(View.VISIBLE);
        // The icon is made visible and then serves as the popup's anchor.
        getLoginPopup().showError(mIbUsernameError, getString(messageRes));
    }

    @Override
    public void showPasswordError(int messageRes) {
        ivPasswordError.setVisibility(View.VISIBLE);
        getLoginPopup().showError(ivPasswordError, getString(messageRes));
    }

    /**
     * Request code 12 is checked in onActivityResult, so a successful third-party sign-up also
     * closes this screen.
     */
    @Override
    public void showThirdLoginError(LoginPlatform.LoginPlatformResult platformResult) {
        // 走跳转注册流程
        startActivityForResult(ThirdSignUpActivity.createIntent(this, platformResult), 12);
    }

    @Override
    public void showLoading() {
        showLoading2(R.string.frv_login_signing_in);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // userInfo is not read here; the caller learns of success only through RESULT_OK.
        setResultCode(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every result, whatever its request code, before the sign-up codes
        // are checked below.
        presenter.onActivityResult(requestCode, resultCode, data);
        // 11: sign up, 12: third-party sign up
        if ((requestCode == 11 || requestCode == 12) && resultCode == Activity.RESULT_OK) {
            setResultCode(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCallingActivity is non-null only for a startActivityForResult launch, so a plain
        // start leaves fromSignUp false.
        ComponentName componentName = this.getCallingActivity();
        fromSignUp = componentName != null && SignUpActivity.class.getName().equals(componentName.getClassName());

        setupPolicyText();
        // With the Chinese flag set, WeChat and Weibo show only when WeChat is installed, and the
        // international row shows otherwise. Without the flag, the Chinese row is hidden and the
        // international row is shown, and then the Twitter button and its spacer are hidden again.
        if (isChineseLocale) {
            boolean isWechatInstalled = DeviceHelper.isWechatInstalled(this);
            ViewCollections.run(zhThirdLoginViews, (view, index) -> setVisibleIfTrue(isWechatInstalled, view, index));
            ViewCollections.run(rowThirdLoginViews, (view, index) -> setVisibleIfFalse(isWechatInstalled, view, index));
        } else {
            ViewCollections.run(zhThirdLoginViews, (view, index) -> hideView(view, index));
            ViewCollections.run(rowThirdLoginViews, (view, index) -> showView(view, index));
            ViewCollections.run(twitterViews, (view, index) -> hideTwitterView(view, index));
        }
        // Login starts dimmed and locked until onPolicyCheckChanged receives true.
        mTvBtnLogin.setAlpha(0.5f);
        policyChecked = false;
    }

    /**
     * The signature matches the per-view action that ViewCollections.run calls, which also passes
     * the view's index.
     */
    private static void setVisibleIfTrue(boolean isWechatInstalled, View view, int index) {
        view.setVisibility(isWechatInstalled ? View.VISIBLE : View.GONE);
    }

    private static void setVisibleIfFalse(boolean isWechatInstalled, View view, int index) {
        view.setVisibility(isWechatInstalled ? View.GONE : View.VISIBLE);
    }

    private static void hideView(View view, int index) {
        view.setVisibility(View.GONE);
    }

    private static void showView(View view, int index) {
        view.setVisibility(View.VISIBLE);
    }

    private static void hideTwitterView(View view, int index) {
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPopup();
    }

    private void submitLogin() {
        // Both fields are trimmed, so surrounding spaces in a password are dropped too: " abc " is
        // sent as "abc".
        String username = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // The keyboard is hidden only when the presenter's login returns true; it stays up when
        // login returns false.
        if (presenter.login(username, password)) {
            KeyboardUtils.hideKeyboard(this, mEtPassword);
        }
    }

    private void setupPolicyText() {
        final String terms = getString(R.string.frv_account_terms);
        String s = getString(R.string.frv_signin_policy_template, terms);
        SpannableString spannableString = new SpannableString(s);

        int termsStart = s.indexOf(terms);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                InternalBrowserActivity.startWithTitle(LoginActivity.this, getPolicyUrl(), terms);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link styling with a fixed color and no underline.
                ds.setColor(0xccffffff);
                ds.setUnderlineText(false);
            }
        }, termsStart, termsStart + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignInPolicy.setText(spannableString);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        tvSignInPolicy.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public ComponentActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_sign_in;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    /**
     * Enables the third-party buttons only when state equals 2 and disables them for any other
     * value. Only ImageView entries are toggled, so views of other types in the lists are left
     * unchanged.
     */
    @Override
    public void setLoadingState(int state) {
        for (View view : zhThirdLoginViews) {
            if (view instanceof ImageView) {
                ViewUtils.setEnabledWithAlpha(view, state == 2);
            }
        }
        for (View view : rowThirdLoginViews) {
            if (view instanceof ImageView) {
                ViewUtils.setEnabledWithAlpha(view, state == 2);
            }
        }
    }
}
