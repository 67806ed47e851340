/*
 * Runs a TikTok OAuth login for one activity and reports the outcome to a LoginPlatform listener.
 * authorize stores the listener and sends an AuthRequest carrying a random state. The answer comes
 * back as one of the two nested EventBus event types, and the handler checks its cancel, success
 * and state fields. A valid auth code is then exchanged for an access token, and that token is
 * used to fetch the user info, which is mapped into a LoginPlatformResult. The handler registers
 * with EventBus and observes the activity lifecycle from its constructor, and it unregisters and
 * disposes any pending request in onDestroy.
 */
package com.fendevan.account.component.thirdpartylogin

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import authcommon.BaseResponse
import authfactory.AuthServiceFactory
import authorization.AuthRequest
import authorization.AuthResponse
import app.util.BaseActivity
import com.fendevan.account.R
import com.fendevan.account.component.thirdpartylogin.Entry.TikTokEntryActivity
import com.fendevan.account.model.TiktokAccessTokenResultData
import com.fendevan.account.model.TiktokUserInfoRequestBody
import com.fendevan.account.repositor.TiktokApi
import app.account.di.AccountComponentInjector
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.Lifecycle2
import tiktokuser.TiktokUserInfo
import java.security.SecureRandom

/**
 * TikTok login based on OAuth 2.0.
 *
 * 1. [authorize] sends an [AuthRequest] whose entry class is [TikTokEntryActivity]
 * 2. the authorization result comes back from that activity as an EventBus event
 * 3. the auth code is exchanged for an access token, then the user info is requested
 */
@StabilityInferred(parameters = 0)
class TikTokLoginHandler(private val activity: ComponentActivity) : Lifecycle2(), LoginPlatform,
    DefaultLifecycleObserver {

    private val authService = AuthServiceFactory.create(activity)

    /**
     * Stays null until authorize runs, so any event that arrives before then is dropped silently.
     */
    private var callback: LoginPlatform.LoginPlatformListener? = null

    /**
     * Built once per handler, so every authorize call reuses the same state, and
     * handleAuthResponse compares replies against it.
     */
    private val authRequest = AuthRequest().apply {
        scope = "user.info.basic"
        state = createState()
        entryClassName = TikTokEntryActivity::class.java.name
    }

    private val api: TiktokApi =
        AccountComponentInjector.from(activity).tiktokApi()

    private val clientKey = activity.getString(R.string.tiktok_client_key)

    private val clientSecret = activity.getString(R.string.tiktok_client_secret)

    /**
     * Holds the subscription of the exchange in flight, so a new exchange or onDestroy can cancel
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Turns 16 random bytes into two lowercase hex digits each, giving 32 characters; a byte of -1
     * becomes "ff" and a byte of 10 becomes "0a".
     */
    private fun createState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Runs after the property initializers above, so authService and authRequest already exist
     * when events start to arrive.
     */
    init {
        activity.lifecycle.addObserver(this)

        EventBus.getDefault().register(this)
    }

    private fun exchangeAuthCode(authCode: String) {
        // Cancels any earlier exchange, so only one token request is active at a time.
        disposable?.dispose()
        disposable = null

        // Set in the second step before user info is requested, so onNext can read the token and
        // openId with !!.
        var accessTokenData: TiktokAccessTokenResultData? = null

        api.getTiktokAccessToken(clientKey, clientSecret, "authorization_code", authCode)
            .map { tiktokAccessTokenResult ->
                if (tiktokAccessTokenResult?.data == null ||
                    tiktokAccessTokenResult.data.errorCode != 0 ||
                    tiktokAccessTokenResult.data.accessToken.isNullOrBlank() ||
                    tiktokAccessTokenResult.data.openId.isNullOrBlank()
                ) {
                    // Rejects missing data, a nonzero errorCode, or a blank token or openId; the
                    // throw reaches onError and becomes notifyFailure.
                    throw Exception("get access token error")
                }

                tiktokAccessTokenResult.data
            }
            .K { tiktokAccessTokenResultData ->
                accessTokenData = tiktokAccessTokenResultData
                val fields: Set<String> = setOf(
                    "open_id",
                    "union_id",
                    "avatar_url",
                    "display_name"
                )

                // The !! cannot fail here, because the map step above already rejected a null or
                // blank openId or token.
                api.getTiktokUserInfo(
                    TiktokUserInfoRequestBody(
                        openId = tiktokAccessTokenResultData.openId!!,
                        accessToken = tiktokAccessTokenResultData.accessToken!!,
                        fields = fields
                    )
                )
            }
            .map<TiktokUserInfo> { result ->
                // The user info data is passed on; a result without data ends in this error.
                result.data ?: throw Exception("get user info  error")
            }
            .i0(Schedulers.c())
            .Y(AndroidSchedulers.mainThread())
            .u {
                // Only a BaseActivity has its loading indicator hidden here, which matches
                // showDefaultLoading in onSubscribe.
                val act = activity
                if (act is BaseActivity) {
                    act.hideDefaultLoading()
                }
            }
            .subscribe(object : Observer<TiktokUserInfo> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                    val act = activity
                    if (act is BaseActivity) {
                        act.showDefaultLoading()
                    }
                }

                override fun onNext(tiktokUserInfo: TiktokUserInfo) {
                    val result = LoginPlatform.LoginPlatformResult()
                    // The same platform code, 12, is passed to onSuccess, onCancel and onError.
                    result.platform = 12
                    result.access_token = accessTokenData!!.accessToken
                    result.openId = accessTokenData!!.openId
                    result.avatarUrl = tiktokUserInfo.avatarUrl
                    result.nickname = tiktokUserInfo.nickname
                    // Keeps at most the first 10 characters of openId; "abcdefghijklmn" gives
                    // "tiktok_abcdefghij", and an 8-character id is kept whole.
                    result.accountName = "tiktok_" + (
                        result.openId?.let { openId ->
                            if (openId.isNotBlank() && openId.length > 10) openId.substring(
                                0,
                                10
                            ) else openId
                        }
                        )
                    result.unionid = tiktokUserInfo.unionid

                    callback?.onSuccess(12, result)
                }

                // Covers failures from either request and from both validation throws.
                override fun onError(e: Throwable) {
                    notifyFailure(e)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * A cancel is checked first; success also needs a non-blank code and an echoed state equal to
     * the one sent, otherwise the reply counts as a failure.
     */
    private fun handleAuthResponse(resp: AuthResponse) {
        if (resp.isCancelled) {
            callback?.onCancel(12)
            return
        }
        if (resp.isSuccess && !resp.authCode.isNullOrBlank() && resp.state == authRequest.state) {
            exchangeAuthCode(resp.authCode!!)
            return
        } else {
            notifyFailure(Exception("AuthorizationResponse failed"))
            return
        }
    }

    /**
     * Wraps the cause in a ThirdLoginException whose message comes from a localized resource
     * string.
     */
    private fun notifyFailure(error: Throwable) {
        callback?.onError(
            12,
            ThirdLoginException(activity.getString(R.string.tiktok_login_failed), error)
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // The isRegistered guard keeps a repeated onDestroy from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposable?.dispose()
        disposable = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTikTokEntryOnErrorIntentEvent(tikTokEntryOnErrorIntentEvent: TikTokEntryOnErrorIntentEvent) {
        // The event's Intent is not read; any such event is reported as a generic failure.
        notifyFailure(Exception("OnErrorIntent"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTikTokEntryOnRespEvent(tikTokEntryOnRespEvent: TikTokEntryOnRespEvent) {
        // A null response, or any BaseResponse that is not an AuthResponse, is ignored without
        // notifying the listener.
        val resp = tikTokEntryOnRespEvent.Response
        if (resp is AuthResponse) {
            handleAuthResponse(resp)
        }
    }

    override fun authorize(callback: LoginPlatform.LoginPlatformListener?) {
        this.callback = callback

        // Each call replaces the stored listener; if handleRequest returns false, the failure is
        // reported at once.
        if (!authService.handleRequest(authRequest)) {
            notifyFailure(Exception("call authorize return false"))
        }
    }

    class TikTokEntryOnErrorIntentEvent(private val data: Intent?)

    class TikTokEntryOnRespEvent(val Response: BaseResponse?)

}
