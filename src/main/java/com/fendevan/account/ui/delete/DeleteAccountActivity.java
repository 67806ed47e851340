/*
 * Screen for deleting the user's account, reached through the /account/delete route. The delete
 * button starts disabled and is enabled only while the trimmed confirmation field equals the
 * confirmation string resource. deleteAccount repeats that check, shows a loading dialog and hands
 * the free-text reason to the presenter. The presenter answers through onDeleteSucceeded, which
 * closes the screen, or showDeleteFailed, which shows a toast; both dismiss the loading dialog
 * first. Users who have an active subscription and are premium also see a billing warning and a
 * link for managing the subscription.
 */
package com.fendevan.account.ui.delete;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.account.di.ApplicationComponentProvider;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.delete.DeleteAccountPresenter;
import app.account.delete.DeleteAccountView;

import com.didi.drouter.annotation.Router;
import com.fendevan.account.R;

import app.permission.ViewUtils;

import premium.PremiumService;

import com.didi.drouter.api.DRouter;

@Router(path = "/account/delete")
public class DeleteAccountActivity extends BaseActivity<DeleteAccountPresenter> implements DeleteAccountView {

    @BindView(R.id.etConfirm) EditText etConfirm;
    @BindView(R.id.etReason) EditText etReason;
    @BindView(R.id.btnDelete) View btnDelete;
    @BindView(R.id.tvImportant) TextView tvImportant;
    @BindView(R.id.tvManageSubscription) TextView tvManageSubscription;

    /**
     * Resolved through DRouter when the activity object is constructed, so it is already available
     * when onCreate queries it.
     */
    PremiumService membershipInfo = DRouter.build(PremiumService.class).getService();

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @OnClick
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays disabled until the confirmation text matches; the text watcher below re-evaluates
        // this after every edit.
        ViewUtils.setEnabledWithAlpha(btnDelete, false);

        // The billing warning needs both conditions; otherwise the manage link is taken out of the
        // layout with GONE.
        if (membershipInfo.hasActiveSubscription() && membershipInfo.isPremium()) {
            tvImportant.setText(getString(R.string.delete_account_important) + "\n" + getString(R.string.delete_account_renewal_billing));
            tvManageSubscription.setVisibility(View.VISIBLE);
            tvManageSubscription.setOnClickListener(this::openSubscriptionManagement);
        } else {
            tvImportant.setText(getString(R.string.delete_account_important));
            tvManageSubscription.setVisibility(View.GONE);
        }

        etConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteButtonState();
            }
        });
    }

    /**
     * Opens the premium service's subscription management URL in whatever app handles ACTION_VIEW
     * for that URI.
     */
    private void openSubscriptionManagement(View view) {
        Uri uri = Uri.parse(membershipInfo.getManageSubscriptionUrl());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick
    void deleteAccount() {
        String confirm = etConfirm.getText().toString();
        // The button state is not relied on, so the same trimmed, case-sensitive comparison runs
        // again: with the resource "DELETE", input " DELETE " passes and "delete" shows the error
        // toast.
        if (!TextUtils.equals(getString(R.string.delete_account_confirm_text), confirm.trim())) {
            showToastRes(R.string.delete_account_confirm_error);
            return;
        }
        String reason = etReason.getText().toString();
        // The loading dialog stays up until the presenter calls onDeleteSucceeded or
        // showDeleteFailed.
        showDefaultLoading();
        presenter.deleteAccount(reason);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    private void updateDeleteButtonState() {
        String confirm = etConfirm.getText().toString();
        boolean matches = TextUtils.equals(getString(R.string.delete_account_confirm_text), confirm.trim());
        ViewUtils.setEnabledWithAlpha(btnDelete, matches);
    }

    @Override
    public void onDeleteSucceeded() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void showDeleteFailed() {
        dismissLoadingDialog();
        showToastRes(R.string.delete_account_failed);
    }
}
