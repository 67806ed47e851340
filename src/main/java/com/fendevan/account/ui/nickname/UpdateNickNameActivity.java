/*
 * Lets the user edit a nickname and hands the trimmed text to UpdateNickNamePresenter. The current
 * name arrives as the "extra_name" intent extra set by start. The Done key and the complete button
 * both lead to submitNickname. The presenter answers through NickNameView: showUpdateFailed shows
 * a toast, and showError ends the screen with a result code for the caller of
 * startActivityForResult.
 */
package com.fendevan.account.ui.nickname;

import app.account.di.ApplicationComponentProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.nickname.di.NickNameView;

import app.permission.KeyboardUtils;
import app.permission.ToastHelper;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.account.R;
import app.permission.SimpleTextWatcher;

public class UpdateNickNameActivity extends BaseActivity<UpdateNickNamePresenter> implements NickNameView {

    /**
     * Length at which the limit hint appears; the watcher below only toggles the hint and does not
     * shorten the text.
     */
    private final int MAX_LENGTH = 64;
    @BindView(R.id.nickname)
    EditText mNickname;
    @BindView(R.id.tvMaxReached)
    TextView tvMaxReached;

    ToastHelper toaster;

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNickname();
        }
        // Returning false leaves the editor action unconsumed, so the editor's default Done
        // handling still runs after the submit.
        return false;
    }

    /**
     * The caller gets the outcome in onActivityResult under requestCode; an empty name leaves the
     * field blank.
     */
    public static void start(Activity context, int requestCode, String name) {
        Intent intent = new Intent(context, UpdateNickNameActivity.class);
        intent.putExtra("extra_name", name);
        context.startActivityForResult(intent, requestCode);
    }

    private void submitNickname() {

        KeyboardUtils.hideKeyboard(this, mNickname);

        String nickname = mNickname.getText().toString().trim();
        int nLen = nickname.length();
        // A name of only spaces trims to "" with length 0, so it gets the error toast instead of a
        // request.
        if (nLen < 1) {
            toaster.showToast(R.string.fr_login_error_nickname);
        } else {
            presenter.updateNickname(nickname);
        }
    }

    @Override
    public void showUpdateFailed() {
        toaster.showToast(R.string.frv_update_nickname_failed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    public void showError() {
        // Called by the presenter after a successful update; passes -1 to setResultCode and closes
        // the screen.
        setResultCode(-1);
        finish();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @OnClick
    void backClick() {
        onBackPressed();
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every way out, including back and showError.
        KeyboardUtils.hideKeyboard(this, mNickname);
        super.finish();
    }

    @OnClick
    void ivClearClick() {
        mNickname.setText("");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("extra_name")) {
            String nick = getIntent().getStringExtra("extra_name");
            // The cursor moves to the end so typing appends to the name; for "Ann" the selection
            // goes to 3.
            if (nick.length() > 0) {
                mNickname.setText(nick);
                mNickname.setSelection(nick.length());
            }
        }
        mNickname.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        mNickname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The hint is visible only while the length is exactly MAX_LENGTH; at 63 or 65
                // characters it is gone.
                tvMaxReached.setVisibility(s.length() == MAX_LENGTH ? View.VISIBLE : View.GONE);
            }
        });
        KeyboardUtils.showKeyboard(this, mNickname);
    }

    @OnClick
    void tvCompleteClick() {
        submitNickname();
    }

}
