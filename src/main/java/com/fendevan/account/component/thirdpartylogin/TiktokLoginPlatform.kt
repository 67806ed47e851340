/*
 * Runs a TikTok authorization login for one activity and reports the outcome to a
 * LoginPlatformCallback. login stores the callback and starts SDK authorization, and the SDK
 * result comes back later as a RespEvent or IntentEvent on the default EventBus. A successful auth
 * code is exchanged for an access token, then for user info, on an IO thread, and the combined
 * result is delivered on the main thread. The stored callback, the in-flight disposable and the
 * EventBus registration are shared state, and onDestroy releases them.
 */
package com.fendevan.account.component.thirdpartylogin

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.account.di.ApplicationComponentProvider
import app.lifecycle.LifecycleState
import app.tiktok.TiktokUserInfo
import com.fendevan.account.R
import com.fendevan.account.component.thirdpartylogin.Entry.TikTokEntryActivity
import com.fendevan.account.model.TiktokAccessTokenResultData
import com.fendevan.account.model.TiktokUserInfoRequestBody
import com.fendevan.account.repositor.TiktokApi
import com.fendevan.vlog.base.BaseActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bytedance.sdk.open.tiktok.AuthRequest
import com.bytedance.sdk.open.tiktok.AuthResponse
import com.bytedance.sdk.open.tiktok.BaseResp as TiktokAuthResult
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory as LoginHelperProvider

/**
 * Tiktok  授权登录平台
 */
class TiktokLoginPlatform(private val activity: ComponentActivity) : LifecycleState(), LoginPlatform,
    DefaultLifecycleObserver {

    private val authClient = LoginHelperProvider.create(activity)
    /**
     * Set only by login, and every outcome path calls it with ?., so a response event that arrives
     * before login reports nothing.
     */
    private var loginCallback: LoginPlatform.LoginPlatformCallback? = null
    private val authRequest = AuthRequest()

    private val api: TiktokApi =
        ApplicationComponentProvider.obtainComponent(activity).getTiktokApi()

    private val clientKey = activity.getString(R.string.tiktok_client_key)
    private val clientSecret = activity.getString(R.string.tiktok_client_secret)
    /**
     * Holds the single in-flight token and user-info chain so it can be replaced by a newer
     * response or disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    init {
        authRequest.scope = "user.info.basic"
        authRequest.state = "xxx"
        authRequest.callerActivityName = TikTokEntryActivity::class.java.name
        // Observing the lifecycle is what lets onDestroy undo the EventBus registration below,
        // which the two @Subscribe handlers need in order to receive results.
        activity.lifecycle.addObserver(this)
        EventBus.getDefault().register(this)
    }

    fun login(loginCallback: LoginPlatform.LoginPlatformCallback) {
        this.loginCallback = loginCallback
        //唤起授权
        authClient.authorize(authRequest).takeIf { !it }?.run {
            notifyLoginFailed(Exception("call authorize return false"))
        }
    }

    private fun fetchAccessTokenAndUserInfo(authCode: String) {
        // Drops any earlier chain so two overlapping responses cannot both reach the callback.
        disposable?.dispose()
        disposable = null
        // Kept outside the chain because the later stages only receive user info, yet onNext still
        // needs the token and openId.
        var accessTokenData: TiktokAccessTokenResultData? = null

        api.getTiktokAccessToken(clientKey, clientSecret, "authorization_code", authCode).map {
            val data = it.data
            val errorCode = data?.errorCode
            val accessToken = data?.accessToken
            val openId = data?.openId
            // Anything other than non-null data with errorCode 0 and non-blank token and openId
            // throws, which ends in onError; the !! calls below rely on this check.
            if (data != null && errorCode == 0 && !accessToken.isNullOrBlank() && !openId.isNullOrBlank()) {
                data
            } else {
                throw Exception("get access token error")
            }
        }.flatMap {
            accessTokenData = it
            api.getTiktokUserInfo(
                TiktokUserInfoRequestBody(
                    it.openId!!,
                    it.accessToken!!,
                    setOf("open_id", "union_id", "avatar_url", "display_name")
                )
            )
        }.map {
            it.data ?: run {
                //Tiktok userInfo错误不报真正的接口错误
                throw Exception("get user info  error")
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate {
            (activity as? BaseActivity)?.dismissLoading()
        }.subscribe(object : Observer<TiktokUserInfo> {
            // Shows loading here, and doOnTerminate hides it after success or error on the main
            // thread.
            override fun onSubscribe(d: Disposable) {
                disposable = d
                (activity as? BaseActivity)?.showLoading2()
            }

            override fun onNext(tiktokUserInfo: TiktokUserInfo) {
                val result = LoginPlatform.LoginPlatformResult()
                // TikTok platform id
                result.platform = 12
                result.access_token = accessTokenData!!.accessToken
                result.openId = accessTokenData!!.openId
                result.avatarUrl = tiktokUserInfo.avatarUrl
                result.nickname = tiktokUserInfo.displayName
                // Keeps at most the first 10 characters of openId, so a 14-character openId
                // "abcdefghijklmn" gives "tiktok_abcdefghij", while an 8-character one stays
                // whole.
                result.accountName = "tiktok_" + accessTokenData!!.openId?.run {
                    if (this.isBlank() || length <= 10) this else substring(0, 10)
                }
                result.unionid = tiktokUserInfo.unionId

                loginCallback?.onSuccess(12, result)
            }

            override fun onError(e: Throwable) {
                notifyLoginFailed(e)
            }

            override fun onComplete() {
            }
        })

    }


    /**
     * Checks cancel first, then reports failure for an unsuccessful response or a blank code, and
     * only a usable code starts the network exchange.
     */
    private fun handleAuthResponse(authResponse: AuthResponse) {
        if (authResponse.isCancel()) {
            loginCallback?.onCancel(12)
            return
        }
        if (!authResponse.isSuccess() || authResponse.authCode.isNullOrBlank()) {
            notifyLoginFailed(Exception("AuthorizationResponse failed"))
            return
        }
        fetchAccessTokenAndUserInfo(authResponse.authCode ?: "")
    }

    /**
     * Wraps the cause in a ThirdLoginException carrying the localized failure text, so callers see
     * one message whatever went wrong.
     */
    private fun notifyLoginFailed(e: Throwable) {
        loginCallback?.onError(
            12,
            ThirdLoginException(activity.getString(R.string.tiktok_login_failed), e)
        )
    }

    /**
     * Checks isRegistered first so unregister is not called for a subscriber that is no longer
     * registered, then cancels any pending request.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposable?.dispose()
        disposable = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTikTokEntryOnErrorIntentEvent(tikTokEntryOnErrorIntentEvent: IntentEvent) {
        notifyLoginFailed(Exception("OnErrorIntent"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTikTokEntryOnRespEvent(tikTokEntryOnRespEvent: RespEvent) {
        val resp = tikTokEntryOnRespEvent.getResp()
        // Responses of other types are ignored.
        if (resp is AuthResponse) {
            handleAuthResponse(resp)
        }
    }

    class IntentEvent(private val intent: Intent)

    class RespEvent(private val resp: TiktokAuthResult) {
        fun getResp(): TiktokAuthResult {
            return resp
        }
    }
}
