/*
 * Runs an account sign-up screen. It gathers a username, email and password, has the presenter
 * check each field when it loses focus, and shows a pass or error icon plus a shared error popup
 * for each result. Every submit path, form or third-party platform, first needs the policy
 * checkbox ticked and a connected network. Results return to the caller as RESULT_OK on success, 5
 * when switching back to the login screen that launched it, and 6 on exit.
 */
package com.fendevan.account.ui.signup;

import app.account.di.ApplicationComponentProvider;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;

import javax.inject.Inject;

import app.account.signup.SignUpView;
import app.network.NetworkStatusProvider;
import app.permission.DeviceHelper;
import app.permission.ToastHelper;
import app.popup.ErrorPopupWindow;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.ViewCollections;

import account2.AccountChecker;

import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.ui.login.LoginActivity;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivity;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.LegalUrlsKt;
import app.permission.SimpleTextWatcher;

import app.analytics.AnalyticsTracker;

import logging.Logger;

public class SignUpActivity extends BaseActivity<SignUpPresenter> implements SignUpView {
    @BindView(R.id.etUsername)
    EditText mEtUsername;
    @BindView(R.id.lineUserName)
    View mLineUserName;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.lineEmail)
    View mLineEmail;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.linePassword)
    View mLinePassword;
    @BindView(R.id.llPasswordRight)
    LinearLayout mPasswordRight;
    @BindView(R.id.cbPasswordVisible)
    CheckBox mCbPasswordVisible;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.tvBtnSignUp)
    TextView mTvBtnSignUp;
    @BindView(R.id.ibUsernameError)
    ImageButton mIbUsernameError;
    @BindView(R.id.ibEmailError)
    ImageButton mIbEmailError;
    @BindView(R.id.ibPasswordError)
    ImageButton mIbPasswordError;

    /**
     * Buttons for two regional platforms with their spacers; onCreate shows or hides them as one
     * group.
     */
    @BindViews({R.id.btnWx, R.id.spaceWx, R.id.btnWeibo, R.id.spaceWeibo})
    View[] zhThirdLoginViews;
    /**
     * Buttons for the other platforms with spacers. The TikTok pair is also bound in tiktokViews,
     * so any visibility set on this row reaches those views as well.
     */
    @BindViews({R.id.btnFacebook, R.id.spaceFacebook, R.id.btnGoogle, R.id.spaceGoogle, R.id.btnTwitter, R.id.spaceTwitter, R.id.btnTiktok, R.id.spaceTiktok})
    View[] rowThirdLoginViews;
    @BindViews({R.id.btnTiktok, R.id.spaceTiktok})
    View[] tiktokViews;

    /**
     * Read by every submit path and changed only by onPolicyCheckChanged; it starts false,
     * matching the half-alpha sign-up button set in onCreate.
     */
    private boolean policyChecked = false;

    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    private ErrorPopupWindow errorPopup;

    /**
     * Creates the popup lazily and then reuses one window for all three error icons; onDestroy
     * touches it only if it was created.
     */
    @MainThread
    private ErrorPopupWindow getErrorPopup() {
        if (errorPopup == null) {
            errorPopup = new ErrorPopupWindow(this);
        }
        return errorPopup;
    }

    /**
     * Holds the message from the last failed check of each field, or null after a pass code (0);
     * the show methods skip null or empty messages, so tapping a pass icon opens nothing.
     */
    private String usernameError;
    private String emailError;
    private String passwordError;

    /**
     * All three values are trimmed, the password too, before the presenter sees them; callers
     * check the policy and network state before calling this.
     */
    private void submitSignUp() {
        String userName = mEtUsername.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        presenter.signUp(userName, email, password);
    }

    /**
     * Caps the field at 100 characters after trimming and warns with a throttled toast.
     */
    private void limitInputLength(EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText below runs this watcher again; that nested pass sees exactly 100
                // characters and stops.
                if (editText.isFocused()) {
                    if (editText.getText().toString().trim().length() > 100) {
                        // For example, a paste giving 120 characters keeps the first 100 of the
                        // untrimmed text, and the cursor moves to the end. Trimmed length above
                        // 100 implies raw length above 100, so the substring bound holds.
                        editText.setText(s.toString().substring(0, 100));
                        editText.setSelection(editText.getText().length());
                        long curTime = SystemClock.uptimeMillis();
                        // 限制吐司弹出间隔
                        if (curTime - lastToastTime > 1000) {
                            toastHelper.showToast(getString(R.string.frv_input_limit_template, 100));
                            lastToastTime = curTime;
                        }
                    }
                }
            }
        });
    }

    private boolean checkNetworkAvailable() {
        // Shows the network toast and returns false when not connected, so each caller can just
        // return early.
        if (networkMonitor.isConnecting()) {
            return true;
        } else {
            toastHelper.showToast(R.string.common_network_unavailable);
            return false;
        }
    }

    /**
     * Read only in onCreate. While false, the hint restyling there is skipped and the else branch
     * picks the third-party button visibility.
     */
    private boolean chineseRegion = false;

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public ComponentActivity getActivity() {
        return this;
    }

    /**
     * Both success callbacks end the flow the same way, with RESULT_OK followed by finish.
     */
    @Override
    public void showUserInfo(UserInfo user) {
        setResultCode(RESULT_OK);
        finish();
    }

    public void onSignUpSuccess() {
        setResultCode(RESULT_OK);
        finish();
    }

    /**
     * Password check result from the presenter: 0 is a pass, and any other code is mapped to a
     * message by AccountChecker. The icon becomes visible either way, but the popup opens only on
     * failure.
     */
    @Override
    public void showErrorCode(Integer code) {
        boolean result = code == 0;
        mIbPasswordError.setVisibility(View.VISIBLE);
        mIbPasswordError.setImageResource(result ?
                R.drawable.ic_login_pass : R.drawable.ic_login_error);
        passwordError = result ? null : AccountChecker.getPasswordErrorMessage(this, code);
        showPasswordError();
    }

    /**
     * Opens the third-party sign-up screen under request code 12; onActivityResult finishes this
     * screen when that one returns RESULT_OK.
     */
    @Override
    public void onLoginPlatformResult(LoginPlatform.LoginPlatformResult result) {
        Intent intent = ThirdSignUpActivity.createIntent(this, result);
        startActivityForResult(intent, 12);
    }

    private long lastToastTime;

    @Override
    public void showLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter's Google handler first, whatever its request code, so
        // the Google sign-in response reaches it before the request-12 check below.
        presenter.processGoogleActivityResult(requestCode, resultCode, data);

        if (requestCode == 12
                && resultCode == RESULT_OK) {
            setResultCode(RESULT_OK);
            finish();
        }
    }

    private boolean callingFromLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCallingActivity is non-null only when this screen was started for a result. That
        // decides whether goToLogin returns to the caller or opens a new login screen.
        ComponentName callingActivity = getCallingActivity();
        callingFromLogin = callingActivity != null &&
                LoginActivity.class.getName().equals(callingActivity.getClassName());
        Logger.d("mCallingFromLogin: %1$s", callingFromLogin);
        setupPolicyText();

        boolean isChinaDevice = DeviceHelper.isChinaDevice(this);
        // Hints are restyled only when the device check and chineseRegion both hold.
        if (isChinaDevice && chineseRegion) {
            String hint4 = " (6-64个字符，字母、数字、下划线和英文句点)";
            SpannableString spannableString4 = new SpannableString(getString(R.string.frv_login_username_only_hint) + hint4);
            // Characters 0 to 3 are drawn at 13dp and everything from index 4 on, including the
            // appended note, at 9dp; the true flag makes the sizes dp rather than pixels.
            spannableString4.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString4.setSpan(new AbsoluteSizeSpan(9, true), 4, spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEtUsername.setHint(spannableString4);

            String hint2 = " (例如：user@mail.example)";
            SpannableString spannableString2 = new SpannableString(getString(R.string.frv_login_email_hint) + hint2);
            // Same two-size styling as the username hint, but the split falls at index 2.
            spannableString2.setSpan(new AbsoluteSizeSpan(13, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(9, true), 2, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEtEmail.setHint(spannableString2);

            SpannableString spannableString3 = new SpannableString(getString(R.string.frv_login_password_hint));
            // The password hint has no appended note, so the whole text gets 13dp.
            spannableString3.setSpan(new AbsoluteSizeSpan(13, true), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEtPassword.setHint(spannableString3);
        }
        // With chineseRegion true, a China device shows the regional group and hides the row, and
        // other devices get the reverse. With it false, the regional group is gone and the row is
        // visible on any device.
        if (chineseRegion) {
            ViewCollections.run(zhThirdLoginViews,
                    (view, index) -> SignUpActivity.setVisibleIf(isChinaDevice, view, index));
            ViewCollections.run(rowThirdLoginViews,
                    (view, index) -> SignUpActivity.setVisibleIfNot(isChinaDevice, view, index));
        } else {
            ViewCollections.run(zhThirdLoginViews, SignUpActivity::setGone);
            ViewCollections.run(rowThirdLoginViews, SignUpActivity::setVisible);
        }

        // Only the password field gets the 100-character cap.
        limitInputLength(mEtPassword);
        mTvBtnSignUp.setAlpha(0.5f);
    }

    /**
     * The index parameter exists only to fit the ViewCollections action signature; none of these
     * helpers read it.
     */
    private static void setVisibleIf(boolean predicate, View view, int i) {
        view.setVisibility(predicate ? View.VISIBLE : View.GONE);
    }

    private static void setVisibleIfNot(boolean predicate, View view, int i) {
        view.setVisibility(!predicate ? View.VISIBLE : View.GONE);
    }

    private static void setVisible(View view, int i) {
        view.setVisibility(View.VISIBLE);
    }

    private static void setGone(View view, int i) {
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup while it is showing so its window does not outlive the activity.
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
    }

    @OnEditorAction
    boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int viewId = textView.getId();
        // Only Done on the password field submits. Here the network is checked before the policy,
        // so when offline the network toast wins even with the policy unticked. True is returned
        // only when sign-up was actually submitted.
        if (viewId == R.id.etPassword && actionId == EditorInfo.IME_ACTION_DONE) {
            if (!checkNetworkAvailable()) return false;
            if (policyChecked) {
                submitSignUp();
                return true;
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        }
        return false;
    }

    @OnCheckedChanged
    void onPolicyCheckChanged(boolean checked) {
        // Alpha only mirrors the checkbox; the button stays clickable, and unticked clicks get the
        // policy toast in onViewClicked.
        mTvBtnSignUp.setAlpha(checked ? 1.0f : 0.5f);
        policyChecked = checked;
    }

    /**
     * Dispatches every bound click by view id. On submit paths the policy is checked before the
     * network, the reverse of the order in onEditorAction.
     */
    @OnClick
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cbPasswordVisible) {
            // Changing the transformation method can move the cursor, so the selection end is
            // saved and restored to keep the caret where the user left it.
            int selectionEnd = mEtPassword.getSelectionEnd();
            if (mCbPasswordVisible.isChecked()) {
                mEtPassword.setTransformationMethod(null);
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEtPassword.setSelection(selectionEnd);
        } else if (viewId == R.id.tvLogin) {
            goToLogin();
        } else if (viewId == R.id.btnWx) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithWechat();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.btnWeibo) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithWeibo();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.tvBtnSignUp) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                submitSignUp();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.ibUsernameError) {
            showUsernameError();
        } else if (viewId == R.id.ibEmailError) {
            showEmailError();
        } else if (viewId == R.id.ibPasswordError) {
            showPasswordError();
        } else if (viewId == R.id.btnFacebook) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithFacebook();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.btnGoogle) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithGoogle();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.btnTwitter) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithTwitter();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.btnTiktok) {
            if (policyChecked) {
                if (!checkNetworkAvailable()) return;
                presenter.loginWithTiktok();
            } else {
                toastHelper.showToast(R.string.frv_confirm_policy);
            }
        } else if (viewId == R.id.ivSignUpExit) {
            setResultCode(6);
            finish();
        }
    }

    /**
     * Each field is validated only when it loses focus; results come back through
     * showRegisterError, showCountdown and showErrorCode.
     */
    @OnFocusChange
    void onViewFocusChanged(View view, boolean hasFocus) {
        int viewId = view.getId();
        if (viewId == R.id.etUsername) {
            if (!hasFocus) {
                String userName = mEtUsername.getText().toString().trim();
                presenter.checkUsername(userName);
            }
        } else if (viewId == R.id.etEmail) {
            if (!hasFocus) {
                String email = mEtEmail.getText().toString().trim();
                presenter.checkEmail(email);
            }
        } else if (viewId == R.id.etPassword) {
            if (!hasFocus) {
                String password = mEtPassword.getText().toString().trim();
                String userName = mEtUsername.getText().toString().trim();
                // The password check also gets the username as it reads at this moment, not the
                // value from the last username check.
                presenter.checkPassword(password, userName);
            }
        }
    }

    /**
     * Builds the policy sentence from a template and makes the two embedded titles clickable; each
     * span's range comes from indexOf on the formatted text, so the template must contain each
     * title word for word.
     */
    private void setupPolicyText() {
        String dataPolicy = getString(R.string.frv_account_data_policy);
        String privacyPolicy = getString(R.string.frv_account_terms);
        String content = getString(R.string.frv_signup_policy_template, dataPolicy, privacyPolicy);
        SpannableString spannableString = new SpannableString(content);
        int index = content.indexOf(dataPolicy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String dataPolicyUrl = getDataPolicyUrl();
                // The data-policy title opens the privacy policy URL in the in-app browser, titled
                // with the same string.
                InternalBrowserActivity.startWithTitle(SignUpActivity.this, dataPolicyUrl, dataPolicy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // ARGB value: alpha 0xcc, about 80% opacity, on white; the underline is also
                // removed, overriding the default link look set by super.
                ds.setColor(0xccffffff);
                ds.setUnderlineText(false);
            }
        }, index, index + dataPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = content.indexOf(privacyPolicy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String termsUrl = getTermsUrl();
                // The terms title opens the EULA URL.
                InternalBrowserActivity.startWithTitle(SignUpActivity.this, termsUrl, privacyPolicy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xccffffff);
                ds.setUnderlineText(false);
            }
        }, index, index + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPolicy.setText(spannableString);
        // A LinkMovementMethod is needed for ClickableSpan to receive taps on a TextView.
        tvPolicy.setMovementMethod(new LinkMovementMethod());
    }

    private String getDataPolicyUrl() {
        return LegalUrlsKt.privacyPolicyUrl(this);
    }

    private String getTermsUrl() {
        return LegalUrlsKt.eulaUrl(this);
    }

    /**
     * Email check result in the same scheme as the password: 0 is a pass, any other code becomes
     * an AccountChecker email message.
     */
    @Override
    public void showCountdown(Integer code) {
        boolean result = code == 0;
        mIbEmailError.setVisibility(View.VISIBLE);
        mIbEmailError.setImageResource(result ?
                R.drawable.ic_login_pass : R.drawable.ic_login_error);
        emailError = result ? null : AccountChecker.getEmailErrorMessage(this, code);
        showEmailError();
    }

    private void goToLogin() {
        // When launched by the login screen, returns result code 5 and finishes back to it;
        // otherwise a new login screen starts under request code 13.
        if (callingFromLogin) {
            setResultCode(5);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 13);
        }
    }

    private void showEmailError() {
        if (!TextUtils.isEmpty(emailError)) {
            getErrorPopup().showError(mIbEmailError, emailError);
        }
    }

    private void showPasswordError() {
        if (!TextUtils.isEmpty(passwordError)) {
            getErrorPopup().showError(mIbPasswordError, passwordError);
        }
    }

    private void showUsernameError() {
        if (!TextUtils.isEmpty(usernameError)) {
            getErrorPopup().showError(mIbUsernameError, usernameError);
        }
    }

    /**
     * Shows the progress dialog with the signing-up text; showRegisterSuccess dismisses it.
     */
    @Override
    public void showLoginProgress() {
        showLoading2(R.string.frv_signup_ing);
    }

    @Override
    public void showRegisterSuccess() {
        dismissLoadingDialog();
    }

    /**
     * Username check result: 0 is a pass, and other codes become an AccountChecker username
     * message shown in the popup.
     */
    @Override
    public void showRegisterError(Integer code) {
        boolean result = code == 0;
        mIbUsernameError.setVisibility(View.VISIBLE);
        mIbUsernameError.setImageResource(result ?
                R.drawable.ic_login_pass : R.drawable.ic_login_error);
        usernameError = result ? null : AccountChecker.getUsernameErrorMessage(this, code);
        showUsernameError();
    }

    /**
     * Filled by the injectActivity call in injectDependencies; the click, editor and text-watcher
     * handlers all rely on these fields being set.
     */
    @Inject
    NetworkStatusProvider networkMonitor;
    @Inject
    AnalyticsTracker loginTracker;
    @Inject
    ToastHelper toastHelper;

    /**
     * Shows a loading dialog with the signing-in text; this callback neither dismisses it nor
     * finishes the screen.
     */
    @Override
    public void finishSignUp() {
        showLoading2(R.string.frv_login_signing_in);
    }
}
