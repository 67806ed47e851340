/*
 * Runs Weibo OAuth sign-in for an Activity and turns the token into a LoginPlatformResult tagged
 * with platform code 5. login stores the callback and starts authorization with this object as the
 * listener. The host must pass its activity result to onAuthActivityResult, which records
 * expires_in and then hands the result to the SDK so that it can call onComplete, onCancel or
 * onError. onComplete patches the token's expiry from the recorded value, saves a valid token, and
 * fetches profile data on an io thread. It reports success on the main thread whether or not that
 * fetch works.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.account.di.ApplicationComponentProvider;
import state.Lifecycle2;

import com.fendevan.account.R;
import com.fendevan.common.model.account.weibo.WeiboUserInfoResult;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Objects;

public class WeiboLoginPlatform extends Lifecycle2 implements LoginPlatform, WbAuthListener {

    private final Activity activity;
    private LoginPlatformCallback callback;
    private IWBAPI weiboApi;

    /**
     * Expiry in milliseconds taken from the latest activity result, or 0 when that result had
     * none. onComplete reads it, so it has to be set before authorizeCallback runs.
     */
    private long expiresTime;

    public WeiboLoginPlatform(Activity activity) {
        this.activity = activity;
        weiboApi = WeiboSdkHolder.createWeiboApi();
    }

    public void login(LoginPlatformCallback listener) {
        callback = listener;
        // Because this object is passed as the WbAuthListener, the outcome comes back through
        // onComplete, onCancel or onError below.
        weiboApi.authorize(activity, this);
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboApi != null) {
            // remember the expiry (seconds) delivered in the result extras, in milliseconds
            expiresTime = 0;
            if (data != null && data.getExtras() != null) {
                String expiresin = data.getExtras().getString("expires_in");
                if (!TextUtils.isEmpty(expiresin)) {
                    // Seconds are converted to milliseconds, so "7200" becomes 7,200,000. A
                    // non-numeric value throws NumberFormatException here, before
                    // authorizeCallback is reached.
                    expiresTime = Long.parseLong(expiresin) * 1000;
                }
            }

            // Runs after expiresTime is updated because this call is what leads the SDK to invoke
            // the listener methods that read it.
            weiboApi.authorizeCallback(activity, requestCode, resultCode, data);
        }
    }

    // 授权回调
    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel(5);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onComplete(final Oauth2AccessToken oauth2AccessToken) {
        Objects.toString(oauth2AccessToken);
        // A null token is reported as an error with the token-failed message, and no token is
        // saved.
        if (oauth2AccessToken == null) {
            if (callback != null) {
                callback.onError(5, new ThirdLoginException(activity.getString(R.string.frv_weibo_login_token_failed), new Exception("oauth2AccessToken is null")));
            }
            return;
        } else {
            // overwrite the token's expiry with the value taken from the activity result
            try {
                // Overwrites the token's expiry with expiresTime when the latest result carried
                // expires_in. If the field is not found, the token keeps its own expiry.
                Field expiresTimeField = oauth2AccessToken.getClass().getDeclaredField("mExpiresTime");
                expiresTimeField.setAccessible(true);
                if (expiresTime > 0) {
                    expiresTimeField.set(oauth2AccessToken, expiresTime);
                }
            } catch (Exception e) {
                // Reflection failures are only printed, and login goes on with the token's own
                // expiry.
                e.printStackTrace();
            }

            // Checked after the expiry patch, so a positive expiresTime from the result decides
            // validity.
            if (oauth2AccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenHelper.writeAccessToken(activity, oauth2AccessToken);
                final String nickname = oauth2AccessToken.getScreenName();
                if (callback != null) {
                    final LoginPlatformResult loginResult = new LoginPlatformResult();
                    loginResult.platform = 5;
                    loginResult.access_token = oauth2AccessToken.getAccessToken();
                    loginResult.openId = oauth2AccessToken.getUid();
                    // Built from the uid, so uid "12345" gives "Weibo_12345".
                    loginResult.accountName = "Weibo_" + loginResult.openId;
                    loginResult.nickname = nickname;

                    ApplicationComponentProvider.INSTANCE.obtainComponent(activity)
                            .getWeiboApi().getWeiboUserInfo(loginResult.access_token, loginResult.openId)
                            .singleOrError()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<WeiboUserInfoResult>() {
                                @Override
                                public void accept(WeiboUserInfoResult result) throws Exception {
                                    result.profile_image_url();
                                    loginResult.avatarUrl = result.profile_image_url();
                                    // The profile name is used only when the token carried no
                                    // screen name.
                                    if (TextUtils.isEmpty(loginResult.nickname)) {
                                        loginResult.nickname = result.name();
                                    }
                                    callback.onSuccess(5, loginResult);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.e("WeiboLoginPlatform", "getWeiboUserInfo error", throwable);
                                    // A failed profile lookup still reports success with the token
                                    // fields. avatarUrl stays unset and nickname stays as the
                                    // token gave it.
                                    callback.onSuccess(5, loginResult);
                                }
                            });
                }
            } else {
                if (callback != null) {
                    callback.onError(5, new ThirdLoginException(activity.getString(R.string.frv_weibo_login_token_failed), new Exception("oauth2AccessToken.isSessionValid() return false")));
                }
            }
        }
    }

    @Override
    public void onError(final UiError uiError) {
        if (callback != null) {
            // A null UiError is reported with the message "unknown".
            String errorMsg = uiError == null ?"unknown" : uiError.errorMessage;
            callback.onError(5, new ThirdLoginException(errorMsg, new Exception(errorMsg)));
        }
    }
}
