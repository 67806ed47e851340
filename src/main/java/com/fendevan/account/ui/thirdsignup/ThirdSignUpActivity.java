/*
 * Screen that finishes sign-up after a third-party login. It reads the login result from its
 * launching Intent, hands it to ThirdSignUpPresenter, and collects a username and email that the
 * presenter checks and registers. The presenter reports back through the ThirdSignUpView methods:
 * each one marks a field as passed or failed and keeps the error text for a popup anchored on that
 * field's icon. Sign-up starts only when the policy box is ticked and the network monitor reports
 * a connection. Success passes -1 to setResultCode and closes the screen.
 */
package com.fendevan.account.ui.thirdsignup;

import base.BaseActivity;

import app.account.di.ApplicationComponentProvider;
import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;
import app.popup.ErrorPopupWindow;

import account2.AccountChecker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.LegalUrlsKt;

import com.bumptech.glide.Glide;

public class ThirdSignUpActivity extends BaseActivity<ThirdSignUpPresenter> implements ThirdSignUpView {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivPlatform)
    ImageView ivPlatform;
    @BindView(R.id.ibUsernameError)
    ImageButton ibUsernameError;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.ibEmailError)
    ImageButton ibEmailError;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R.id.tvBtnDone)
    TextView tvBtnDone;
    @BindView(R.id.cbPolicy)
    CheckBox cbPolicy;

    /**
     * Built on first use by getErrorPopup and shared by the username and email icons; onDestroy
     * dismisses it if it is still showing.
     */
    private ErrorPopupWindow errorPopup;

    /**
     * Set through ThirdSignUpActivityInjector; both must be in place before a click reaches
     * onViewClicked, because checkNetwork and the policy toast use them.
     */
    NetworkStatusProvider networkMonitor;
    ToastHelper toaster;

    /**
     * Latest error texts from showUsernameResult and showEmailResult; null after a pass, so
     * showUsernameError and showEmailError then skip the popup.
     */
    private String usernameError;
    private String emailError;

    /**
     * The null check has no locking, which is why this is tied to the main thread: two threads
     * could otherwise each build a window.
     */
    @MainThread
    private ErrorPopupWindow getErrorPopup() {
        if (errorPopup == null)
            errorPopup = new ErrorPopupWindow(this);
        return errorPopup;
    }

    private String getDataPolicyUrl() {
        return LegalUrlsKt.privacyPolicyUrl(ThirdSignUpActivity.this);
    }

    private String getTermsUrl() {
        return LegalUrlsKt.eulaUrl(ThirdSignUpActivity.this);
    }

    /**
     * The result is stored under login_result, the key onCreate reads back with
     * getSerializableExtra and casts, so the key and the type must stay in step on both sides.
     */
    public static Intent createIntent(Context context, LoginPlatform.LoginPlatformResult result) {
        Intent intent = new Intent(context, ThirdSignUpActivity.class);
        intent.putExtra("login_result", result);
        return intent;
    }

    /**
     * Fills the template with both link labels, then finds each label in the finished sentence
     * with indexOf and makes that range clickable. The span runs from the found index to index
     * plus label length; for example a label of length 5 found at 22 covers [22, 27). A tap opens
     * the in-app browser with the matching URL, titled with the label.
     */
    private void setupPolicyText() {
        String dataPolicy = getString(R.string.frv_account_data_policy);
        String terms = getString(R.string.frv_account_terms);
        String policyText = getString(R.string.frv_signup_policy_template, dataPolicy, terms);
        SpannableString span = new SpannableString(policyText);
        int index = policyText.indexOf(dataPolicy);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                InternalBrowserActivity.startWithTitle(
                        ThirdSignUpActivity.this,
                        getDataPolicyUrl(),
                        dataPolicy
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour with a fixed ARGB value and drops the
                // underline; the terms link below uses the same look.
                ds.setColor(0xCCFFFFFF);
                ds.setUnderlineText(false);
            }
        }, index, index + dataPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // index is reused for the second label; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        index = policyText.indexOf(terms);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                InternalBrowserActivity.startWithTitle(
                        ThirdSignUpActivity.this,
                        getTermsUrl(),
                        terms
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xCCFFFFFF);
                ds.setUnderlineText(false);
            }
        }, index, index + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPolicy.setText(span);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tvPolicy.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_signup;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // The base class injects first; then the application component fills this activity's own
        // injected fields, including networkMonitor and toaster.
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Glide.with(this) ties the load to this activity's lifecycle, and the image arrives in
        // ivAvatar asynchronously.
        Glide.with(this).load(avatarUrl).into(ivAvatar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra ends the screen through the null check, and a failed cast ends it
            // through the catch. setLoginResult has to run before any signUp, because the
            // presenter reads the platform from the stored result.
            LoginPlatform.LoginPlatformResult result = (LoginPlatform.LoginPlatformResult) getIntent().getSerializableExtra("login_result");
            if (result == null) {
                finish();
                return;
            }
            presenter.setLoginResult(result);
            // Only a non-zero resource id is applied; for 0 the layout's own image stays in
            // ivPlatform.
            int icon = LoginPlatform.getPlatformIcon(result.platform);
            if (icon != 0)
                ivPlatform.setImageResource(icon);
        } catch (Exception e) {
            finish();
        }
        setupPolicyText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading2(R.string.frv_signup_ing);
    }

    private void showUsernameError() {
        if (!TextUtils.isEmpty(usernameError))
            getErrorPopup().showError(ibUsernameError, usernameError);
    }

    private void showEmailError() {
        if (!TextUtils.isEmpty(emailError))
            getErrorPopup().showError(ibEmailError, emailError);
    }

    @Override
    public void showUsernameResult(Integer result) {
        // 0 counts as a pass and clears the stored text. Any other code shows the error icon and
        // asks AccountChecker for the matching message. The icon is made visible in both cases, so
        // after the first check it always shows one state or the other.
        boolean success = result == 0;
        ibUsernameError.setVisibility(View.VISIBLE);
        ibUsernameError.setImageResource(success ? R.drawable.ic_login_pass : R.drawable.ic_login_error);
        this.usernameError = success ? null : AccountChecker.getUsernameErrorMessage(this, result);
        showUsernameError();
    }

    @Override
    public void showEmailResult(Integer result) {
        // Same handling as showUsernameResult, but for the email icon, using AccountChecker's
        // email messages.
        boolean success = result == 0;
        ibEmailError.setVisibility(View.VISIBLE);
        ibEmailError.setImageResource(success ? R.drawable.ic_login_pass : R.drawable.ic_login_error);
        this.emailError = success ? null : AccountChecker.getEmailErrorMessage(this, result);
        showEmailError();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void finishWithResult() {
        // The result code is set before finish() so it is already in place when the screen closes.
        setResultCode(-1);
        finish();
    }

    /**
     * When the network check fails, Done does nothing more, because checkNetwork has already shown
     * its own toast. Inputs are trimmed, so a field of only spaces reaches the presenter as an
     * empty string.
     */
    @OnClick({R.id.tvBtnDone, R.id.ivThirdSignUpExit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tvBtnDone) {
            if (cbPolicy.isChecked()) {
                if (checkNetwork()) {
                    String username = etUsername.getText().toString().trim();
                    String email = etEmail.getText().toString().trim();
                    presenter.signUp(username, email);
                }
            } else {
                toaster.showToast(R.string.frv_confirm_policy);
            }
        } else if (i == R.id.ivThirdSignUpExit) {
            onBackPressed();
        }
    }

    private boolean checkNetwork() {
        if (!networkMonitor.isConnecting()) {
            toaster.showToast(R.string.common_network_unavailable);
            return false;
        }
        return true;
    }

    @OnCheckedChanged(R.id.cbPolicy)
    void onPolicyCheckChanged(boolean checked) {
        // Done is dimmed to half opacity while the box is unticked, but it still takes clicks, and
        // onViewClicked answers those with the confirm-policy toast.
        tvBtnDone.setAlpha(checked ? 1.0f : 0.5f);
    }
}
