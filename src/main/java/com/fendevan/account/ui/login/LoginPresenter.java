/*
 * Drives the login screen through the LoginView interface. Password login validates both fields,
 * sends the credentials, fetches the profile on success and merges it into the user info, then
 * handles the result on the main thread. Third-party login starts through ThirdPartyLoginManager,
 * which calls back into onSuccess, onCancel or onError. onSuccess exchanges the platform result
 * for an account using the same fetch-and-merge step. The injected fields and onCreate must come
 * before any login. Loading state 1 marks a login in progress and state 2 its end.
 */
package com.fendevan.account.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.account.AccountRepository;
import app.core.MediaApplication;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;
import app.prefs.AccountPreferences;
import base.BasePresenter;

import account2.AccountChecker;
import account2.LoginAnalyticsKt;

import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.component.thirdpartylogin.ThirdLoginException;
import com.fendevan.account.component.thirdpartylogin.ThirdPartyLoginManager;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.account.RequestError;
import com.fendevan.common.model.account.ImmutableLoginInfo;
import com.fendevan.common.model.account.ImmutableUserInfo;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.ThirdLogin;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;

import draft.LoginSuccessEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginPlatform.LoginPlatformCallback {
    /**
     * Created in onCreate and null before it, so the loginWithX methods and onActivityResult need
     * onCreate to have run.
     */
    private ThirdPartyLoginManager loginManager;

    /**
     * loginCache, loginApi, toaster and accountManager are filled by LoginPresenterInjector after
     * construction.
     */
    AccountPreferences loginCache;

    AccountRepository loginApi;

    ToastHelper toaster;
    AccountManager accountManager;

    LoginPresenter(LoginView loginView) {
        super(loginView);
    }

    /**
     * 显示最近一次登录的用户名
     */
    private void showSavedUsername(String username) {
        view.showUsername(username);
    }

    /**
     * 获取资料成功时，用新的资料替换登录结果中的用户资料
     */
    private static ApiResponse mergeProfile(final UserInfo userInfo, ApiResponse result, ApiResponse<Profile> profileResult) throws Exception {
        // A code of 1 means success throughout this class. On any other profile code, the result
        // keeps its original user info.
        if (profileResult.code() == 1) {
            final Profile profile = profileResult.data();
            final UserInfo mergedUserInfo = ImmutableUserInfo.copyOf(userInfo).withProfile(profile);
            // Overwrites data on the same response object, so what flows downstream is the login
            // result carrying the merged profile.
            result.data = mergedUserInfo;
        }
        return result;
    }

    /**
     * 登录成功后再获取用户资料
     */
    private ObservableSource<ApiResponse> onLoginResponse(final ApiResponse<UserInfo> result) throws Exception {
        // A non-success login result passes through unchanged, so handleLoginResponse reports it
        // as a failure.
        if (result.code() == 1) {
            final UserInfo userInfo = result.data();
            // A success with no data is turned into a stream error, which reaches
            // handleLoginError.
            if (userInfo == null) {
                return Observable.error(
                        new Exception("Server error, login success but data is null")
                );
            }
            // A failed profile fetch does not fail the login: onErrorReturnItem emits the original
            // result. If the profile request errors, the login still succeeds with the user info
            // from the login call.
            return loginApi.fetchProfile(userInfo.user_id(), userInfo.token())
                    .map(profileResult -> mergeProfile(userInfo, result, profileResult))
                    .onErrorReturnItem(result);
        } else {
            return Observable.just(result);
        }
    }

    /**
     * 显示用户名非法
     */
    private void showUsernameIllegal() {
        view.showUsernameError(R.string.frv_login_username_illegal);
    }

    /**
     * The Disposable parameter matches doOnSubscribe's consumer signature.
     */
    private void showSocialLoading(Disposable disposable) throws Exception {
        runWithView(this::showLoadingForSocial);
    }

    /**
     * 显示密码非法
     */
    private void showPasswordIllegal() {
        view.showPasswordError(R.string.frv_login_password_illegal);
    }

    /**
     * 保存登录成功的用户的用户信息
     */
    private void handleLoginSuccess(UserInfo userInfo) {
        // update account
        accountManager.updateUserInfo(userInfo, true);
        // The view is told only after the account manager has stored the user info.
        view.onLoginSuccess(userInfo);
        // State 2 ends the loading state that loginWithX set to 1.
        view.setLoadingState(2);
        // Null user info is only recorded as an analytics event; the event below is posted either
        // way.
        if(userInfo ==null){
            MediaApplication.getInstance2().getAppModule().logEvent("NullIssue","UserInfo","LoginPresenter.handleLoginSuccess UserInfo is null ");
        }
        // Broadcasts on the default EventBus, so any subscriber can react to the completed login.
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    private void showPasswordError() {
        view.showPasswordError(R.string.frv_login_invalid_password);
    }

    private void showUsernameError() {
        view.showUsernameError(R.string.frv_login_username_illegal);
    }

    private void showLoadingOnSubscribe(Disposable d) throws Exception {
        runWithView(this::showLoading);
    }

    private void hideSocialLoadingOnError() throws Exception {
        runWithView(this::hideSocialLoading);
    }

    /**
     * An anonymous listener forwards each outcome to this presenter's own callbacks. The started
     * and finished hooks do nothing.
     */
    void loginWithGoogle() {
        view.setLoadingState(1);
        loginManager.loginWithGoogle(new LoginPlatform.LoginPlatformProgressListener() {
            @Override
            public void onLoginStarted() {

            }

            @Override
            public void onLoginFinished() {

            }

            @Override
            public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
                LoginPresenter.this.onSuccess(platform, result);

            }

            @Override
            public void onCancel(int platform) {
                LoginPresenter.this.onCancel(platform);
            }

            @Override
            public void onError(int platform, ThirdLoginException e) {
                LoginPresenter.this.onError(platform, e);
            }
        });
    }

    private void handleLoginResponse(ApiResponse result) throws Exception {
        Timber.i("request ok");
        // Password login reports platform 1. The failure detail is code and message joined by an
        // underscore, e.g. code 102001 with message "x" gives "102001_x".
        if (result.code() == 1) {
            LoginAnalyticsKt.reportLoginSuccess("Login", 1);
            handleLoginSuccess((UserInfo) result.data());
        } else {
            LoginAnalyticsKt.reportLoginFailure("Login", 1, result.code() + "_" + result.msg());
            handleLoginFailure(new RequestError(result));
        }
        // Loading is hidden after both the success branch and the failure branch.
        runWithView(this::hideLoading);
    }

    /**
     * Reached for stream errors such as a network failure or the null-data error from
     * onLoginResponse.
     */
    private void handleLoginError(Throwable throwable) throws Exception {
        LoginAnalyticsKt.reportLoginFailure("Login", 1, throwable.getMessage());
        handleLoginFailure(new RequestError(throwable));
        runWithView(this::hideLoadingOnError);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showLoadingForSocial() {
        view.showLoading();
    }

    /**
     * A non-success third-party response shows a platform-specific error through the view instead
     * of the toasts in handleLoginFailure.
     */
    private void handleThirdLoginResponse(int platform, final LoginPlatform.LoginPlatformResult result, ApiResponse response) throws Exception {
        if (response.code() == 1) {
            LoginAnalyticsKt.reportLoginSuccess("Login", platform);
            handleLoginSuccess((UserInfo) response.data());
        } else {
            runWithView(() -> showThirdLoginFailure(result));
        }
    }
    private void hideLoadingOnError() {
        view.hideLoading();
    }

    private void hideSocialLoading() {
        view.hideLoading();
    }

    /**
     * Ends the loading state before showing the error, so the screen is usable again.
     */
    private void showThirdLoginFailure(LoginPlatform.LoginPlatformResult result) {
        view.setLoadingState(2);
        view.showThirdLoginError(result);
    }

    /**
     * Reports the failure with the actual platform id and then uses the same error handling as
     * password login.
     */
    private void handleThirdLoginError(int platform, Throwable throwable) {
        LoginAnalyticsKt.reportLoginFailure("Login", platform, throwable.getMessage());
        handleLoginFailure(new RequestError(throwable));
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * Each loginWithX sets loading state 1, then hands this presenter to the manager as the
     * callback for the outcome.
     */
    void loginWithTiktok() {
        view.setLoadingState(1);
        loginManager.loginWithTiktok(this);
    }

    void loginWithFacebook() {
        view.setLoadingState(1);
        loginManager.loginWithFacebook(this);
    }

    void loginWithTwitter() {
        view.setLoadingState(1);
        loginManager.loginWithTwitter(this);
    }

    void loginWithWeibo() {
        view.setLoadingState(1);
        loginManager.loginWithWeibo(this);
    }

    private void onThirdLoginError(int platform, Throwable throwable) throws Exception {
        runWithView(() -> handleThirdLoginError(platform, throwable));
    }

    /**
     * Forwards activity results so that platform flows started by loginManager can complete.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(int platform) {
        String.format("onThirdLoginCancel, platform: %1$d", platform);
        // Platform callbacks can arrive after the view has gone, so the method returns without
        // touching it.
        if (isViewDetached()) {
            return;
        }
        view.setLoadingState(2);
        toaster.showToast(R.string.frv_third_party_login_cancelled);
    }

    void loginWithWechat() {
        view.setLoadingState(1);
        loginManager.loginWithWechat(this);
    }

    @Override
    public void onCreate() {
        final String savedUserName = loginCache.getLastUsername();
        // The saved username is filled in only when it is non-empty.
        if (!TextUtils.isEmpty(savedUserName)) {
            runWithView(() -> showSavedUsername(savedUserName));
        }
        // Built from the view's activity, which the platform flows need.
        loginManager = new ThirdPartyLoginManager(view.getActivity());

    }

    private void handleLoginFailure(RequestError error) {
        Timber.e(error.getMessage());
        view.setLoadingState(2);

        int eCode = error.getCode();
        // The error type is checked first, so a type of -1 always shows the network toast,
        // whatever the code.
        if (error.getType() == -1) {
            toaster.showToast(R.string.common_network_unavailable);
        } else if (eCode == 102_000) {
            runWithView(this::showUsernameError);
        } else if (eCode == 102_001) {
            runWithView(this::showPasswordError);
        } else {
            toaster.showToast(R.string.frv_login_fail_unknown_reason);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSuccess(final int platform, final LoginPlatform.LoginPlatformResult result) {
        String.format("onThirdLoginSuccess, platform: %1$d, result: %2$s", platform, result);
        if (isViewDetached()) {
            return;
        }
        // Converts the platform result into the request body that loginThirdParty expects.
        final ThirdLogin thirdLogin = ThirdPartyLoginManager.toThirdLogin(result);
        // The request runs on io and results arrive on the main thread. Loading is shown on
        // subscribe and hidden in doFinally, which runs after both success and error.
        loginApi.loginThirdParty(thirdLogin)
                .compose(LifecycleBinder.bindToLifecycle(view))
                .flatMap(this::onSocialLoginResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSocialLoading)
                .doFinally(this::hideSocialLoadingOnError)
                .subscribe((response) ->
                                handleThirdLoginResponse(platform, result, response),
                        throwable -> onThirdLoginError(platform, throwable));
    }

    @SuppressLint("CheckResult")
    public boolean login(String username, String password) {
        // Invalid input is rejected before any request. A false return means nothing was sent, and
        // true means only that a request started.
        if (!AccountChecker.isNameValid(username)) {
            runWithView(this::showUsernameIllegal);
            return false;
        }
        if (!AccountChecker.isPasswordValid(password)) {
            runWithView(this::showPasswordIllegal);
            return false;
        }

        // The username is sent as the identifier.
        ImmutableLoginInfo loginInfo = ImmutableLoginInfo.builder()
                .password(password)
                .identifier(username)
                .build();
        // The same chain as third-party login but with onLoginResponse. Loading is hidden in the
        // handlers, not in doFinally.
        loginApi.login(loginInfo)
                .flatMap(this::onLoginResponse)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bindToLifecycle(view))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .subscribe((response) ->
                                handleLoginResponse(response),
                        throwable -> handleLoginError(throwable));

        return true;
    }

    /**
     * Mirrors onLoginResponse for the third-party flow: a success with null data becomes an error,
     * and a failed profile fetch falls back to the login result.
     */
    private ObservableSource<ApiResponse> onSocialLoginResponse(final ApiResponse<UserInfo> result) throws Exception {

        if (result.code() == 1) {
            final UserInfo userInfo = result.data();
            if (userInfo == null) {
                return Observable.error(
                        new Exception("Server error, login success but data is null")
                );
            }
            return loginApi.fetchProfile(userInfo.user_id(), userInfo.token())
                    .map(profileResult -> mergeProfileResult(userInfo, result, profileResult))
                    .onErrorReturnItem(result);
        } else {
            return Observable.just(result);
        }

    }

    private static ApiResponse mergeProfileResult(final UserInfo userInfo, ApiResponse result, ApiResponse<Profile> profileResult) throws Exception {
        if (profileResult.code() == 1) {
            final Profile profile = profileResult.data();
            final UserInfo mergedUserInfo = ImmutableUserInfo.copyOf(userInfo).withProfile(profile);
            result.data = mergedUserInfo;
        }
        return result;
    }

    @Override
    public void onError(final int platform, ThirdLoginException exception) {
        // Logged before the detach check, so the error is recorded even when the screen is gone.
        Log.e(tag, String.format("onThirdLoginError, platform: %1$d", platform), exception);
        if (isViewDetached()) {
            return;
        }
        view.setLoadingState(2);
        String msg = exception.getHumanReadableMessage();
        // An empty message shows no toast, but the loading state has already been reset.
        if (!TextUtils.isEmpty(msg)) {
            toaster.showToast(msg);
        }
    }

}
