/*
 * Runs third-party sign-up for ThirdSignUpActivity. setLoginResult stores the platform result.
 * signUp then checks the username, then the email, then registers. Each check reports its code to
 * the view on the main thread and stops the chain on any code other than 0. The outcome is
 * reported to analytics. Success updates the account, posts a LoginSuccessEvent and closes the
 * screen; failure is mapped to a field mark or a toast. The four collaborator fields come from
 * ThirdSignUpPresenterInjector and must be set before signUp.
 */
package com.fendevan.account.ui.thirdsignup;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.fendevan.account.R;
import com.fendevan.account.component.api.AccountApi;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.component.thirdpartylogin.ThirdPartyLoginManager;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.account.RequestError;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;

import account2.AccountChecker;
import account2.LoginAnalyticsKt;

import app.core.MediaApplication;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import base.BasePresenter;

import draft.LoginSuccessEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public class ThirdSignUpPresenter extends BasePresenter<ThirdSignUpView> {
    AccountManager accountManager;
    AccountChecker accountService;
    AccountApi accountApi;
    ToastHelper toaster;

    /**
     * Set by the activity in onCreate; signUp and registerThirdParty read it, so it must be set
     * first.
     */
    private LoginPlatform.LoginPlatformResult loginResult;

    ThirdSignUpPresenter(ThirdSignUpView view) {
        super(view);
    }

    void setLoginResult(LoginPlatform.LoginPlatformResult loginResult) {
        this.loginResult = loginResult;
        // The avatar is requested only when the result carries a non-empty URL.
        if (!TextUtils.isEmpty(loginResult.avatarUrl))
            runWithView(this::showAvatar);
    }

    private void showAvatar() {
        view.showAvatar(loginResult.avatarUrl);
    }

    @SuppressLint("CheckResult")
    void signUp(String username, String email) {
        // platform is captured up front so that both result handlers can report it. A filter that
        // returns false completes the Maybe empty, which skips every later step and both subscribe
        // callbacks. For example, username code 2 marks the username field, and neither the email
        // check nor registration runs. observeOn(mainThread) comes before each filter because the
        // filters update the view. The Disposable is not kept, which is why CheckResult is
        // suppressed.
        int platform = loginResult.platform;
        accountService.checkUsername(username)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkUsername)
                .flatMap(num -> checkEmailAvailable(email, num))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkEmail)
                .flatMap(num -> registerThirdParty(email, username, num))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(view))
                .subscribe(
                        response -> onSignUpResponse(platform, response),
                        throwable -> onSignUpError(platform, throwable)
                );
    }

    /**
     * A null or empty username or email is sent as an empty string. singleOrError turns a response
     * stream with no item, or with more than one, into an error. doOnSubscribe shows the loading
     * view when the request starts, and doFinally hides it after success, error or disposal.
     */
    private Maybe<ApiResponse<UserInfo>> registerThirdParty(String email, String username, Integer num) throws Exception {
        return accountApi.tpRegister(
                ThirdPartyLoginManager.toThirdSignUp(loginResult)
                        .withEmail(TextUtils.isEmpty(email) ? "" : email)
                        .withUsername(TextUtils.isEmpty(username) ? "" : username)
        )
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .doOnSubscribe(this::onSignUpStart)
                .doFinally(this::onSignUpFinally)
                .toMaybe();
    }

    private void onSignUpStart(Disposable disposable) throws Exception {
        runWithView(this::showLoadingView);
    }

    private void showLoadingView() {
        view.showLoading();
    }

    private void onSignUpFinally() throws Exception {
        runWithView(this::hideLoadingView);
    }

    private void hideLoadingView() {
        view.hideLoading();
    }

    private MaybeSource<Integer> checkEmailAvailable(String email, Integer num) throws Exception {
        return accountService.checkEmail(email, false).toMaybe();
    }

    /**
     * Reports every code to the view, pass or fail, then lets only 0 continue down the chain.
     */
    private boolean checkEmail(Integer result) throws Exception {
        runWithView(() -> showEmailResult(result));
        return result == 0;
    }

    private void showEmailResult(Integer result) {
        view.showEmailResult(result);
    }

    /**
     * Same pattern as checkEmail, applied to the username result that starts the chain.
     */
    private boolean checkUsername(Integer result) throws Exception {
        runWithView(() -> showUsernameResult(result));
        return result == 0;
    }

    private void showUsernameResult(Integer result) {
        view.showUsernameResult(result);
    }

    private void onSignUpResponse(int platform, ApiResponse response) throws Exception {
        Logger.d("Signup accept: %1$s", response);
        // Only response code 1 counts as success. Any other code is reported as failure with the
        // reason code_msg; for example, code 101002 with message x gives "101002_x". That response
        // is then handled as a RequestError.
        if (response.code() == 1) {
            LoginAnalyticsKt.reportLoginSuccess("SignUp", platform);
            handleSignUpSuccess((UserInfo) response.data());
        } else {
            LoginAnalyticsKt.reportLoginFailure("SignUp", platform, response.code() + "_" + response.msg());
            handleSignUpError(new RequestError(response));
        }
    }

    private void onSignUpError(int platform, Throwable e) throws Exception {
        // Errors from any step land here, including the username and email checks, and the
        // exception message is used as the failure reason.
        Logger.Companion.e(e, "signUp failed");
        LoginAnalyticsKt.reportLoginFailure("SignUp", platform, e.getMessage());
        handleSignUpError(new RequestError(e));
    }

    private void handleSignUpSuccess(UserInfo userInfo) {
        // The account is updated before LoginSuccessEvent is posted, and the screen is closed
        // last.
        accountManager.updateUserInfo(userInfo, true);
        if (userInfo == null) {
            MediaApplication.getInstance2().getAppModule().logEvent("NullIssue", "UserInfo", "ThirdSignUpPresenter.handleThirdSignUpSuccess UserInfo is null ");
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
        runWithView(this::finishSignUp);
    }

    private void finishSignUp() {
        view.finishWithResult();
    }

    private void handleSignUpError(RequestError requestError) {
        // With no view attached, the error is dropped before it is logged or shown.
        if (isViewDetached())
            return;
        String message = requestError.getMessage();
        Logger.e(message);
        int code = requestError.getCode();
        // type -1 marks a network failure
        if (requestError.getType() == -1) {
            toaster.showToast(R.string.common_network_unavailable);
            return;
        }
        // Server codes are mapped onto the view's result codes: 101000 marks the email field with
        // 1, 101001 marks the email field with 2, and 101002 marks the username field with 2.
        // 101003 and every other code only show a toast.
        switch (code) {
            case 101001:
                runWithView(this::showEmailConflict);
                break;
            case 101000:
                runWithView(this::showEmailInvalid);
                break;
            case 101002:
                runWithView(this::showUsernameConflict);
                break;
            case 101003:
                toaster.showToast(R.string.frv_signup_username_exist);
                break;
            default:
                toaster.showToast(R.string.frv_signup_tp_fail_unknown_reason);
                break;
        }
    }

    private void showEmailInvalid() {
        view.showEmailResult(1);
    }

    private void showEmailConflict() {
        view.showEmailResult(2);
    }

    private void showUsernameConflict() {
        view.showUsernameResult(2);
    }
}
