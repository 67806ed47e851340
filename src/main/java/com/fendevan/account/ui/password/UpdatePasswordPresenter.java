/*
 * Validates a password change locally, then asks AccountChecker to rate the new password. Only
 * when that rating is 0 does it send the old and new passwords to AccountRepository. The chain
 * runs on io and reports on the main thread: loading is shown on subscribe and hidden in
 * doFinally, and success calls onPasswordUpdated. Checker codes and server errors become toasts or
 * view.showError codes, and view calls go through runWithView.
 */
package com.fendevan.account.ui.password;

import android.text.TextUtils;

import app.account.AccountRepository;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import account2.AccountChecker;

import base.BasePresenter;

import com.fendevan.account.R;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.account.RequestError;
import com.fendevan.common.model.account.ImmutableUpdatePassword;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordView> {

    AccountChecker checkPasswordApi;
    AccountRepository apiService;
    ToastHelper toaster;
    AccountManager accountManager;

    public UpdatePasswordPresenter(UpdatePasswordView view) {
        super(view);
    }

    /**
     * The first failing check shows its toast and returns, in this order: old missing (only when
     * hasOldPassword), new missing, confirm missing, old equal to new, and new unlike confirm.
     */
    public void updatePassword(boolean hasOldPassword, String oldPwd, String newPwd, String confirmPwd) {
        if (hasOldPassword && TextUtils.isEmpty(oldPwd)) {
            toaster.showToast(R.string.frv_update_password_input_old_pwd);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            toaster.showToast(R.string.frv_update_password_input_new);
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            toaster.showToast(R.string.frv_update_password_input_confirm);
            return;
        }
        // An empty oldPwd never trips this, because newPwd is already known to be non-empty.
        if (TextUtils.equals(oldPwd, newPwd)) {
            toaster.showToast(R.string.frv_update_password_old_same);
            return;
        }
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            toaster.showToast(R.string.fr_login_error_password_different);
            return;
        }
        // The checker's Integer result feeds checkPasswordThenUpdate. subscribeOn moves the work
        // to io and observeOn delivers on the main thread, so doFinally hides loading there after
        // the observer's callback, or on disposal.
        checkPasswordApi.checkPassword(newPwd, accountManager.getUserInfo().profile().username())
                .flatMap(code -> checkPasswordThenUpdate(oldPwd, newPwd, code))
                .compose(LifecycleBinder.bindToLifecycle(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingOnMain())
                .subscribe(new SingleObserver<ApiResponse<Profile>>() {
                    @Override
                    public void onSuccess(ApiResponse<Profile> apiResponse) {
                        // A response delivered without error can still carry a code other than 1;
                        // it is wrapped in RequestError and mapped like a thrown error.
                        if (apiResponse.code() == 1) {
                            runWithView(() -> onUpdateSuccess());
                        } else {
                            handleUpdateResult(new RequestError(apiResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleUpdateError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe is called on the subscribing thread before any work starts,
                        // so loading appears before the check runs.
                        runWithView(() -> showLoadingFromSubscribe());
                    }
                });
    }

    private void showLoadingFromSubscribe() {
        view.showLoading();
    }

    private void onUpdateSuccess() {
        view.onPasswordUpdated();
    }

    private void hideLoadingOnMain() throws Exception {
        runWithView(() -> {
            hideLoadingView();
        });
    }

    private void hideLoadingView() {
        view.hideLoading();
    }

    // A non-zero check result stops the chain before the update request is sent.
    private SingleSource checkPasswordThenUpdate(String oldPwd, String newPwd, Integer errorCode) throws Exception {
        // Example: a check result of 7 skips the request and becomes
        // CheckPasswordErrorException(7), which handleUpdateError passes to view.showError.
        // singleOrError fails if the update emits no item or more than one.
        if (errorCode == 0) {
            UserInfo userInfo = accountManager.getUserInfo();
            return requestUpdate(oldPwd, newPwd, userInfo).singleOrError();
        }
        return Single.error(new CheckPasswordErrorException(errorCode));
    }

    private void handleUpdateError(Throwable e) {
        // Once the view is detached, nothing is shown or toasted.
        if (isViewDetached()) {
            return;
        }
        // Checker codes go to the view unchanged; other throwables are wrapped in RequestError and
        // share the server-code mapping below.
        if (e instanceof CheckPasswordErrorException) {
            runWithView(() -> showCheckError(e));
        } else {
            RequestError requestError = new RequestError(e);
            handleUpdateResult(requestError);
        }
    }

    private void showCheckError(Throwable e) {
        view.showError(((CheckPasswordErrorException) e).mCode);
    }

    private void handleUpdateResult(RequestError requestError) {
        Logger.e(requestError.getMessage());
        int code = requestError.getCode();
        // type -1 marks a network failure
        if (requestError.getType() == -1) {
            toaster.showToast(R.string.common_network_unavailable);
        } else {
            // Server code 110000 gets its own toast; 110002, 110003 and 110004 become view codes
            // 3, 4 and 11 for AccountChecker's message lookup; any other code gets the generic
            // failure toast.
            switch (code) {
                case 110000:
                    toaster.showToast(R.string.frv_update_password_failed_old_wrong);
                    break;
                case 110002:
                    runWithView(() -> showCodeThreeError());
                    break;
                case 110003:
                    runWithView(() -> showCodeFourError());
                    break;
                case 110004:
                    runWithView(() -> showCodeElevenError());
                    break;
                default:
                    toaster.showToast(R.string.frv_update_password_failed);
            }
        }
    }

    private void showCodeThreeError() {
        view.showError(3);
    }

    private void showCodeFourError() {
        view.showError(4);
    }

    private void showCodeElevenError() {
        view.showError(11);
    }

    Observable<ApiResponse<Profile>> requestUpdate(String oldPassword, String newPassword, UserInfo info) {
        ImmutableUpdatePassword update = ImmutableUpdatePassword.builder().old_password(oldPassword).new_password(newPassword).build();
        // subscribeOn(io) makes the request subscribe on io, whatever thread the checker result
        // arrives on.
        return apiService.updatePassword(info.user_id(), info.token(), update).subscribeOn(Schedulers.io());
    }

    /**
     * Carries the checker's non-zero code through onError, so handleUpdateError can tell a
     * rejected password from a failed request.
     */
    private class CheckPasswordErrorException extends Throwable {
        private final Integer mCode;

        public CheckPasswordErrorException(Integer code) {
            mCode = code;
        }
    }


}
