/*
 * Collects the old, new and confirm passwords. It passes the trimmed values, plus whether the
 * account already has a password, to UpdatePasswordPresenter, which validates them and reports
 * back through UpdatePasswordView. init, run from onCreate, reads have_password from the stored
 * profile, hides the old-password row when there is none and caps each field's length. The
 * complete button and the Done key on the confirm field both submit, and onPasswordUpdated shows a
 * toast and closes the screen.
 */
package com.fendevan.account.ui.password;

import app.account.di.ApplicationComponentProvider;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.media2.NullableValues;
import app.permission.KeyboardUtils;
import app.permission.ToastHelper;

import account2.AccountChecker;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.account.R;
import com.fendevan.common.component.account.AccountManager;
import app.permission.SimpleTextWatcher;

public final class UpdatePasswordActivity extends BaseActivity<UpdatePasswordPresenter> implements UpdatePasswordView {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.rlOldPwd)
    View rlOldPwd;

    ToastHelper toaster;
    AccountManager accountManager;
    UpdatePasswordPresenter presenter;

    /**
     * Set once in init and sent with each submit; when false, the presenter skips the old-password
     * check.
     */
    private boolean hasOldPassword;


    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @OnClick
    void backClicked() {
        onBackPressed();
    }

    @OnClick
    void clearConfirmClicked() {
        etConfirmPwd.setText("");
    }

    @OnClick
    void clearNewClicked() {
        etNewPwd.setText("");
    }

    @OnClick
    void clearOldClicked() {
        etOldPwd.setText("");
    }

    @OnClick
    void completeClicked() {
        submitPasswords();
    }

    private void submitPasswords() {
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // Values are trimmed here, so "  abc " reaches the presenter as "abc"; all other
        // validation is done by the presenter.
        presenter.updatePassword(hasOldPassword, oldPwd, newPwd, confirmPwd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_update_password;
    }

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this, etNewPwd);
        super.finish();
    }

    @Override
    public void showError(Integer code) {
        // code is either a checker result or 3, 4 or 11 mapped from a server error; AccountChecker
        // turns it into the message text.
        toaster.showToast(AccountChecker.getPasswordErrorMessage(this, NullableValues.unboxInt(code)));
    }

    @Override
    public void onPasswordUpdated() {
        toaster.showToast(R.string.frv_update_password_success);
        finish();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Only the confirm field has this listener, so Done on the other fields does not
            // submit.
            KeyboardUtils.hideKeyboard(this, etConfirmPwd);
            submitPasswords();
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        hasOldPassword = accountManager.getUserInfo().profile().have_password();
        if (!hasOldPassword) {
            rlOldPwd.setVisibility(View.GONE);
            // With the row gone, focus moves to the new password so typing starts in a visible
            // field.
            etNewPwd.requestFocus();
        }
        etConfirmPwd.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

        limitInputLength(etOldPwd);
        limitInputLength(etNewPwd);
        limitInputLength(etConfirmPwd);
    }

    /**
     * Shared by all three watchers, so an overflow in one field also silences the hint for the
     * others for a second.
     */
    private long lastToastTime;

    // Cuts input to 100 characters and shows a hint at most once a second.
    private void limitInputLength(EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editText.isFocused()) {
                    // The test uses the trimmed length, but the cut keeps the first 100 raw
                    // characters. The setText re-enters this watcher, which then stops because the
                    // text is at most 100 long.
                    if (editText.getText().toString().trim().length() > 100) {
                        editText.setText(s.toString().substring(0, 100));
                        // setText puts the cursor at the start, so it is moved back to the end.
                        editText.setSelection(editText.getText().length());
                        long uptime = SystemClock.uptimeMillis();
                        // Example: the last toast was at uptime 4500; an overflow at 5200 gives
                        // 700, not over 1000, so there is no toast. At 5600 it shows, and
                        // lastToastTime becomes 5600.
                        if (uptime - lastToastTime > 1000) {
                            toaster.showToast(getString(R.string.frv_input_limit_template, 100));
                            lastToastTime = uptime;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(this, etConfirmPwd);
        super.onDestroy();
    }

}
