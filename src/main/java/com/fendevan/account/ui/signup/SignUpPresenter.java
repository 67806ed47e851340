/*
 * Drives the sign-up screen. It checks username, email and password through the AccountChecker and
 * shows each result code on the view; when all three pass, it registers the account through
 * AccountApi. It also starts third-party logins on a ThirdPartyLoginManager and, acting as their
 * callback, exchanges each platform result with tpLogin. A response with code 1 stores the user in
 * AccountManager and posts a LoginSuccessEvent. onCreate must run before any loginWith call or
 * processGoogleActivityResult, because it creates the login manager; the package-visible
 * collaborator fields are assigned from outside, and view updates are handed to runWithView.
 */
package com.fendevan.account.ui.signup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.account.signup.SignUpView;
import app.core.MediaApplication;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import base.BasePresenter;

import com.fendevan.account.R;
import com.fendevan.account.component.api.AccountApi;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.component.thirdpartylogin.ThirdLoginException;
import com.fendevan.account.component.thirdpartylogin.ThirdPartyLoginManager;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.account.RequestError;
import com.fendevan.common.model.account.ImmutableEmailLogin;
import com.fendevan.common.model.account.ThirdLogin;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;

import draft.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import account2.AccountChecker;
import account2.LoginAnalyticsKt;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class SignUpPresenter extends BasePresenter<SignUpView> implements LoginPlatform.LoginPlatformCallback {
    /**
     * Each check yields an Integer result; signUp treats 0 as passing and any other value as a
     * reason to stop.
     */
    AccountChecker validator;

    AccountApi accountApi;

    AccountManager accountManager;

    ToastHelper messenger;

    /**
     * Null until onCreate, so every method that uses it depends on onCreate having run first.
     */
    private ThirdPartyLoginManager thirdLoginManager;

    SignUpPresenter(SignUpView view) {
        super(view);
    }

    /**
     * Stores the user with the flag true, posts LoginSuccessEvent and then shows the user on the
     * view directly; a null user is still stored, posted and shown, and the null only adds a
     * logged event.
     */
    private void handleLoginSuccess(UserInfo currentUser) {
        accountManager.updateUserInfo(currentUser, true);
        if (currentUser == null) {
            MediaApplication.getInstance2().getAppModule().logEvent("NullIssue", "UserInfo", "SignUpPresenter.handleLoginSuccess UserInfo is null ");
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
        view.showUserInfo(currentUser);
    }

    /**
     * Does nothing once the view is detached, so a late failure shows no toast and no indicator.
     */
    private void handleSignUpError(RequestError error) {
        if (isViewDetached()) {
            return;
        }

        Timber.e(error.getMessage());
        int errorCode = error.getCode();
        // a status code of -1 marks a network failure
        if (error.getType() == -1) {
            messenger.showToast(R.string.common_network_unavailable);
        } else {
            // Server codes map onto the same view indicators the validators feed. 100000 and
            // 100001 go to showCountdown, the email result, as 1 and 2. 100002 and 100003 both go
            // to showRegisterError, the username result, as 2. 100004, 100005 and 100006 go to
            // showErrorCode, the password result, as 3, 4 and 11.
            switch (errorCode) {

                case 100000:
                    runWithView(this::showErrorCode1);
                    break;
                case 100001:
                    runWithView(this::showErrorCode2);
                    break;
                case 100002:
                case 100003:
                    runWithView(this::showErrorCode3);
                    break;
                case 100004:
                    runWithView(this::showErrorCode4);
                    break;
                case 100005:
                    runWithView(this::showErrorCode5);
                    break;
                case 100006:
                    runWithView(this::showErrorCode11);
                    break;
                // Any other code, including ones the validators never produce, shows only a
                // generic failure toast.
                default:
                    messenger.showToast(R.string.frv_signup_tp_fail_unknown_reason);
                    break;
            }
        }
    }

    /**
     * Unlike handleLoginSuccess, this path does not call showUserInfo; it only hides the loading
     * state, and it posts the event after the view update rather than before.
     */
    private void handleSignUpSuccess(UserInfo currentUser) {
        accountManager.updateUserInfo(currentUser, true);
        if (currentUser == null) {
            MediaApplication.getInstance2().getAppModule().logEvent("NullIssue", "UserInfo", "SignUpPresenter.handleSignUpSuccess UserInfo is null ");
        }
        runWithView(this::navigateAfterSignUp);

        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    /**
     * Each of these wraps one view call so it can be handed to runWithView as a method reference.
     */
    private void showErrorCode1() {
        view.showCountdown(1);
    }

    private void showErrorCode2() {
        view.showCountdown(2);
    }

    private void showErrorCode3() {
        view.showRegisterError(2);
    }

    private void showErrorCode4() {
        view.showErrorCode(3);
    }

    private void showErrorCode5() {
        view.showErrorCode(4);
    }

    private void showErrorCode11() {
        view.showErrorCode(11);
    }

    private void navigateAfterSignUp() {
        view.hideLoading();
    }

    /**
     * Passing this as the callback routes the platform result to onSuccess, onCancel or onError
     * below.
     */
    void loginWithTiktok() {
        thirdLoginManager.loginWithTiktok(this);
    }

    void loginWithWechat() {
        thirdLoginManager.loginWithWechat(this);
    }

    void loginWithWeibo() {
        thirdLoginManager.loginWithWeibo(this);
    }

    @Override
    public void onCreate() {
        // The manager is built from the view's activity, so the view must be able to supply one
        // when onCreate runs.
        thirdLoginManager = new ThirdPartyLoginManager(view.getActivity());
    }

    void loginWithTwitter() {
        thirdLoginManager.loginWithTwitter(this);
    }

    /**
     * Picks between only two toasts by error type: -1 gives the network message and anything else
     * a generic login failure. Unlike handleSignUpError, it runs even when the view is detached.
     */
    private void handleLoginError(RequestError error) {
        Timber.e(error.getMessage());

        error.getCode();
        if (error.getType() == -1) {
            messenger.showToast(R.string.common_network_unavailable);
        } else {
            messenger.showToast(R.string.frv_login_fail_unknown_reason);
        }
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not kept; the result code
     * lands on the showCountdown indicator, and failures are only logged.
     */
    @SuppressLint("CheckResult")
    void checkEmail(String email) {
        validator.checkEmail(email, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    private void showResult(Integer integer) {
                        view.showCountdown(integer);
                    }

                    @Override
                    public void accept(Integer integer) {
                        Timber.d("checkEmail, result: %1$s", integer);
                        runWithView(() -> showResult(integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "checkEmail failed");
                    }
                });
    }

    /**
     * Passes the username as well, so the checker can judge the password against it; this chain is
     * tied to the view's lifecycle through LifecycleBinder and shows its result with
     * showErrorCode.
     */
    @SuppressLint("CheckResult")
    void checkPassword(String password, String userName) {
        validator.checkPassword(password, userName)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(view))
                .subscribe(new Consumer<Integer>() {
                    private void showResult(Integer integer) {
                        view.showErrorCode(integer);
                    }

                    @Override
                    public void accept(Integer integer) {
                        Timber.d("checkPassword, result: %1$s", integer);
                        runWithView(() -> showResult(integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "checkPassword failed");
                    }
                });
    }

    /**
     * The username result goes to showRegisterError; an error from the checker is only logged,
     * leaving the indicator unchanged.
     */
    @SuppressLint("CheckResult")
    void checkUsername(String userName) {
        validator.checkUsername(userName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    private void showResult(Integer integer) {
                        view.showRegisterError(integer);
                    }

                    @Override
                    public void accept(Integer integer) {
                        Timber.d("checkUsername, result: %1$s", integer);
                        runWithView(() -> showResult(integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "checkUsername failed");
                    }
                });
    }

    void loginWithFacebook() {
        thirdLoginManager.loginWithFacebook(this);
    }

    void loginWithGoogle() {
        // Google gets a progress listener instead of this. Its start and end callbacks drive
        // finishSignUp and showRegisterSuccess, the same pair onSuccess uses around its request,
        // while its result callbacks delegate to this presenter's own handlers.
        thirdLoginManager.loginWithGoogle(new LoginPlatform.LoginPlatformProgressListener() {
            @Override
            public void onLoginStarted() {
                runWithView(new Runnable() {
                    @Override
                    public void run() {
                        view.finishSignUp();
                    }
                });
            }

            @Override
            public void onLoginFinished() {
                runWithView(new Runnable() {
                    @Override
                    public void run() {
                        view.showRegisterSuccess();
                    }
                });
            }

            @Override
            public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
                SignUpPresenter.this.onSuccess(platform, result);
            }

            @Override
            public void onCancel(int platform) {
                SignUpPresenter.this.onCancel(platform);
            }

            @Override
            public void onError(int platform, ThirdLoginException e) {
                SignUpPresenter.this.onError(platform, e);
            }
        });
    }

    /**
     * Drops the result when the view is detached; otherwise it converts the result to a ThirdLogin
     * and exchanges it on the io scheduler, with view updates on the main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
        String.format("onThirdLoginSuccess, platform: %1$d, result: %2$s", platform, result);
        if (isViewDetached()) {
            return;
        }

        ThirdLogin thirdLogin = ThirdPartyLoginManager.toThirdLogin(result);
        accountApi.tpLogin(thirdLogin)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(view))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    private void finishSignUp() {
                        view.finishSignUp();
                    }

                    // finishSignUp runs when the request is subscribed, and showRegisterSuccess
                    // runs in doFinally, which fires after success, error or disposal alike, so
                    // the pair brackets the request.
                    @Override
                    public void accept(Disposable d) {
                        runWithView(() -> finishSignUp());
                    }
                })
                .doFinally(new Action() {
                    private void showRegisterSuccess() {
                        view.showRegisterSuccess();
                    }

                    @Override
                    public void run() {
                        runWithView(() -> showRegisterSuccess());
                    }
                })
                .subscribe(new Consumer<ApiResponse<UserInfo>>() {
                               private void showLoginPlatformResult(LoginPlatform.LoginPlatformResult result) {
                                   view.onLoginPlatformResult(result);
                               }

                               @Override
                               public void accept(ApiResponse<UserInfo> t) {
                                   // Only code 1 counts as success. For any other code, the view
                                   // receives the original platform result: the result parameter
                                   // of onSuccess captured by the lambda, not the response.
                                   if (t.code() == 1) {
                                       LoginAnalyticsKt.reportLoginSuccess("Login", platform);
                                       handleLoginSuccess(t.data());
                                   } else {
                                       runWithView(() -> showLoginPlatformResult(result));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A thrown error is reported with its message and then shown
                                // through handleLoginError, which does not check whether the view
                                // is detached.
                                LoginAnalyticsKt.reportLoginFailure("Login", platform, throwable.getMessage());
                                handleLoginError(new RequestError(throwable));
                            }
                        });
    }

    @Override
    public void onCancel(int platform) {
        if (isViewDetached()) {
            return;
        }
        String.format("onThirdLoginCancel, platform: %1$d", platform);
    }

    @Override
    public void onError(int platform, ThirdLoginException e) {
        // The error is logged before the detached check, so it is recorded even when the screen is
        // gone; a toast appears only when the exception has a non-empty human-readable message.
        Log.e(tag, String.format("onThirdLoginError, platform: %1$d", platform), e);
        if (isViewDetached()) {
            return;
        }
        String errorMsg = e.getHumanReadableMessage();
        if (!TextUtils.isEmpty(errorMsg)) {
            messenger.showToast(errorMsg);
        }
    }

    /**
     * Every activity result is forwarded here; the manager decides which request codes it handles.
     */
    void processGoogleActivityResult(int requestCode, int resultCode, Intent data) {
        thirdLoginManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs the three checks in order, each gated by a filter that passes only 0. A non-zero value
     * completes the Maybe empty, so later checks, the register request and both subscriber
     * callbacks are skipped. For example, username 0 then email 2 shows 0 on the username
     * indicator and 2 on the email one, and the password is never checked.
     */
    @SuppressLint("CheckResult")
    void signUp(String username, String email, String password) {
        if (isViewDetached()) {
            return;
        }
        validator.checkUsername(username)
                .compose(LifecycleBinder.bind(view))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Integer>() {
                    private void showRegisterError(Integer integer) {
                        view.showRegisterError(integer);
                    }

                    // Every result, 0 included, is shown, so the indicator is updated on a pass as
                    // well as on a failure.
                    @Override
                    public boolean test(Integer integer) {
                        runWithView(() -> showRegisterError(integer));
                        return integer.intValue() == 0;
                    }
                })
                .flatMap(new Function<Integer, MaybeSource<Integer>>() {
                    // The incoming value is always 0 at this point, so it is ignored and the email
                    // check starts.
                    @Override
                    public Maybe<Integer> apply(Integer integer) {
                        // The observeOn that follows brings this result back to the main thread
                        // before its filter touches the view.
                        return validator.checkEmail(email, false)
                                .toMaybe();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Integer>() {
                    private void showCountdown(Integer integer) {
                        view.showCountdown(integer);
                    }

                    @Override
                    public boolean test(Integer integer) {
                        runWithView(() -> showCountdown(integer));
                        return integer.intValue() == 0;
                    }
                })
                .flatMap(new Function<Integer, MaybeSource<Integer>>() {
                    @Override
                    public Maybe<Integer> apply(Integer integer) {
                        return validator.checkPassword(password, username)
                                .toMaybe();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Integer>() {
                    private void showErrorCode(Integer integer) {
                        view.showErrorCode(integer);
                    }

                    @Override
                    public boolean test(Integer integer) {
                        runWithView(() -> showErrorCode(integer));
                        return integer.intValue() == 0;
                    }
                })
                .flatMap(new Function<Integer, MaybeSource<ApiResponse<UserInfo>>>() {
                    @Override
                    public Maybe<ApiResponse<UserInfo>> apply(Integer integer) {
                        // Reached only when all three checks returned 0; the login carries the
                        // same three values the checks saw.
                        ImmutableEmailLogin login = ImmutableEmailLogin.builder()
                                .email(email)
                                .password(password)
                                .username(username)
                                .build();
                        // The request runs on io, and singleOrError turns an empty or multi-item
                        // response stream into an error, which then reaches the error consumer
                        // below.
                        return accountApi.emailRegister(login)
                                .subscribeOn(Schedulers.io())
                                .singleOrError()
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    private void showLoginProgress() {
                                        view.showLoginProgress();
                                    }

                                    // showLoginProgress runs when the request starts, and
                                    // showLoading runs once it ends by success, error or disposal.
                                    @Override
                                    public void accept(Disposable d) {
                                        runWithView(() -> showLoginProgress());
                                    }
                                })
                                .doFinally(new Action() {
                                    private void showLoading() {
                                        view.showLoading();
                                    }

                                    @Override
                                    public void run() {
                                        runWithView(() -> showLoading());
                                    }
                                })
                                .toMaybe();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<UserInfo>>() {

                               @Override
                               public void accept(ApiResponse<UserInfo> response) {
                                   Timber.d("Signup accept: %1$s", response);
                                   // Only code 1 is success, and analytics receives 1 as the
                                   // platform on every path of this subscriber.
                                   if (response.code() == 1) {
                                       LoginAnalyticsKt.reportLoginSuccess("SignUp", 1);
                                       handleSignUpSuccess(response.data());
                                   } else {
                                       // The failure reason joins code and message with an
                                       // underscore, for example 100002 with message abc gives
                                       // 100002_abc; handleSignUpError then maps the code.
                                       LoginAnalyticsKt.reportLoginFailure("SignUp", 1, response.code() + "_" + response.msg());
                                       handleSignUpError(new RequestError(response));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Errors from any stage end here, whether from a failed check or
                                // from the register call. Logging and analytics always run, but
                                // handleSignUpError shows nothing once the view is detached.
                                Timber.e(throwable, "signUp failed");
                                LoginAnalyticsKt.reportLoginFailure("SignUp", 1, throwable.getMessage());
                                handleSignUpError(new RequestError(throwable));
                            }
                        });
    }
}
