/*
 * Runs WeChat sign-in and reports a LoginPlatformResult tagged with platform code 6. login first
 * checks that WeChat is installed. It subscribes to the first WxAuthResponse posted on the default
 * EventBus and only then sends the SendAuth request, so the listener is in place before any
 * response can arrive. On ERR_OK the code is exchanged for a token on an io thread, user info is
 * fetched with that token, and the callback is called on the main thread. Denial, cancel and any
 * other errCode map straight to onError or onCancel.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.account.di.ApplicationComponentProvider;
import state.Lifecycle2;

import com.fendevan.account.R;
import com.fendevan.account.repositor.WxApi;
import com.fendevan.common.model.account.wx.WxAccessTokenResult;
import com.fendevan.common.model.account.wx.WxUserInfoResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;

public class WxLoginPlatform extends Lifecycle2 implements LoginPlatform {

    private final Context context;
    private LoginPlatformCallback callback;
    private final WxApi wxApi;

    /**
     * Bridges EventBus to Rx. Each subscription registers this instance with the default bus,
     * forwards the first WxAuthResponse it receives, and then completes.
     */
    private static class WxAuthResponseOnSubscribe implements ObservableOnSubscribe<WxAuthResponse> {

        @Nullable
        private ObservableEmitter<WxAuthResponse> emitter;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WxAuthResponse wxAuthResponse) {
            Timber.d("onEventMainThread: %1$s", wxAuthResponse);
            // The emitter is null until subscribe runs, and after disposal it reports disposed. In
            // both cases a posted response is dropped.
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(wxAuthResponse);
                // Completing right after one item ends the stream, which matches the firstOrError
                // that consumes it.
                emitter.onComplete();
            }
        }

        @Override
        public void subscribe(ObservableEmitter<WxAuthResponse> emitter) throws Exception {
            Timber.d("call");
            // The emitter is stored before registering, so a response delivered as soon as
            // registration happens already has somewhere to go.
            this.emitter = emitter;
            EventBus.getDefault().register(this);

            // Disposal calls unregister(this) on the same EventBus that register(this) was given above, so
            // this instance is not left attached once the subscription ends.
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    EventBus.getDefault().unregister(WxAuthResponseOnSubscribe.this);
                }
            });
        }
    }

    /**
     * Payload posted on the EventBus. code is passed on as the authorization code, and errCode is
     * compared with BaseResp.ErrCode values.
     */
    public static class WxAuthResponse {
        public String code;
        public int errCode;
    }

    public WxLoginPlatform(Context context) {
        this.context = context;
        // This is the HTTP repository used for the token exchange and the user-info call. The
        // installation check and sendReq use the separate getWxApi object.
        wxApi = ApplicationComponentProvider.INSTANCE.obtainComponent(context).getWxApiService();
    }

    /**
     * Left empty because the auth result arrives through the EventBus, not through activity
     * results.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @SuppressLint("CheckResult")
    public void login(LoginPlatformCallback listener) {
        // Checked first: when WeChat is missing, the listener gets an error at once and no
        // EventBus subscription is made.
        boolean installed = ApplicationComponentProvider.INSTANCE.obtainComponent(context).getWxApi().isWXAppInstalled();
        Objects.toString(listener);
        // Stored in a field and read only when a response arrives, so any pending subscription
        // reports to whichever listener was set last.
        callback = listener;

        if (installed) {
            // login
            Observable.create(new WxAuthResponseOnSubscribe())
                    .firstOrError()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WxAuthResponse>() {
                        @Override
                        public void accept(WxAuthResponse wxAuthResponse) throws Exception {
                            String.format("WxAuthResponseOnSubscribe onThirdLoginSuccess: %1$s", wxAuthResponse);
                            // Any errCode other than these three is reported to the listener as an
                            // unknown failure.
                            switch (wxAuthResponse.errCode) {
                                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                                    callback.onError(6, new ThirdLoginException(context.getString(R.string.wx_login_denied), null));
                                    break;
                                case BaseResp.ErrCode.ERR_USER_CANCEL:
                                    callback.onCancel(6);
                                    break;
                                case BaseResp.ErrCode.ERR_OK:
                                    // Holds the token result across flatMap, because only the
                                    // user-info result reaches the final consumer, which still
                                    // needs access_token.
                                    final AtomicReference<WxAccessTokenResult> tokenRef = new AtomicReference<>();
                                    wxApi.getWxAccessToken(getWxAppId(context), getWxAppSecret(context), wxAuthResponse.code, "authorization_code")
                                            .firstOrError()
                                            .flatMap(new Function<WxAccessTokenResult, SingleSource<WxUserInfoResult>>() {
                                                @Override
                                                public SingleSource<WxUserInfoResult> apply(WxAccessTokenResult result) throws Exception {
                                                    Objects.toString(result);
                                                    tokenRef.set(result);
                                                    // The exchange counts as failed when errcode is
                                                    // present or when access_token, refresh_token or
                                                    // openid is empty. The resulting error reaches the
                                                    // throwable consumer below.
                                                    if (result.errcode() != null
                                                            || TextUtils.isEmpty(result.access_token())
                                                            || TextUtils.isEmpty(result.refresh_token())
                                                            || TextUtils.isEmpty(result.openid())) {
                                                        return Single.error(new ThirdLoginException(context.getString(R.string.frv_wx_login_get_token_failed), null));
                                                    }

                                                    // Chained inside flatMap, so user info is requested
                                                    // only after a token passed the checks, and it uses
                                                    // that token's access_token and openid.
                                                    return wxApi.getWxUserInfo(result.access_token(), result.openid()).firstOrError();
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<WxUserInfoResult>() {
                                                @Override
                                                public void accept(WxUserInfoResult result) throws Exception {
                                                    String.format("getWxAccessToken onThirdLoginSuccess: %1$s", result);
                                                    WxAccessTokenResult tt = tokenRef.get();
                                                    // A user-info reply with errcode set is reported as
                                                    // a get-info failure, even though the token exchange
                                                    // succeeded.
                                                    if (result.errcode() == null) {
                                                        final LoginPlatformResult loginResult = new LoginPlatformResult();
                                                        loginResult.platform = 6;
                                                        // The access token comes from the exchange result,
                                                        // while the openid, avatar, nickname and unionid
                                                        // come from the user-info reply.
                                                        loginResult.access_token = tt.access_token();
                                                        loginResult.openId = result.openid();
                                                        loginResult.avatarUrl = result.headimgurl();
                                                        loginResult.nickname = result.nickname();
                                                        final String openid = loginResult.openId;
                                                        // openid is cut to its first 10 characters, so
                                                        // "oAbcdefghijkl" gives "WX_oAbcdefghi". An openid
                                                        // of 10 characters or fewer is kept whole.
                                                        loginResult.accountName = "WX_" + (!TextUtils.isEmpty(openid) && openid.length() > 10 ? openid.substring(0, 10) : openid);
                                                        loginResult.unionid = result.unionid();
                                                        callback.onSuccess(6, loginResult);
                                                    } else {
                                                        callback.onError(6, new ThirdLoginException(context.getString(R.string.frv_wx_login_get_info_failed), null));
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    Log.e("WXLoginPlatform", "getWxAccessToken onThirdLoginError", throwable);
                                                    // Any failure in the exchange, the validation or the
                                                    // user-info request ends here and is reported with
                                                    // the token-failed message.
                                                    callback.onError(6, new ThirdLoginException(context.getString(R.string.frv_wx_login_get_token_failed), null));
                                                }
                                            });
                                    break;
                                default:
                                    callback.onError(6, new ThirdLoginException(context.getString(R.string.frv_wx_login_failed_unknown), null));
                                    break;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("WXLoginPlatform", "WxAuthResponseOnSubscribe onThirdLoginError", throwable);
                            // An error in the auth-response stream itself is reported as an
                            // unknown failure.
                            callback.onError(6, new ThirdLoginException(context.getString(R.string.frv_wx_login_failed_unknown), null));
                        }
                    });

            // jump to wechat
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for user-info access, which the later
            // getWxUserInfo call relies on.
            req.scope = "snsapi_userinfo";
            req.state = "FrontRow";
            // Sent only after the subscription above exists, so the response that WeChat triggers
            // can be caught.
            ApplicationComponentProvider.INSTANCE.obtainComponent(context).getWxApi()
                    .sendReq(req);
        } else {
            // wechat not installed
            listener.onError(6, new ThirdLoginException(context.getString(R.string.frv_wx_login_not_installed)));
        }
    }

    /**
     * Returns a fixed string, and the context argument is not read. It is passed to the token
     * exchange with the app id.
     */
    private static String getWxAppSecret(Context context) {
        return "YOUR_WX_APP_SECRET";
    }

    /**
     * Returns a fixed string. Nothing in these files calls it.
     */
    public static String getWxOriginalId() {
        return "YOUR_WX_ORIGINAL_ID";
    }

    /**
     * Returns a fixed string, and the context argument is not read.
     */
    public static String getWxAppId(Context context) {
        return "YOUR_WX_APP_ID";
    }
}
