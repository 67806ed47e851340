/*
 * Holds the settings for sharing an AI vendor entry by QR code and turns them into a share image.
 * Clicking an item in either config list writes a fixed validity or usage count into MvRx state,
 * or queues a pending UI effect that asks the view for a custom picker. The picked value comes
 * back through onCustomValiditySelected or onUsageCountSelected. onShareClicked copies the access
 * password to the clipboard, serialises the current settings to JSON, encrypts it with a key built
 * from that password and renders it into a QR share image. The request state moves to Loading,
 * then to Success with the bitmap or Fail with the error.
 */
package com.fendevan.ai.ui.market.share

import com.fendevan.common.component.account.AccountManager
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import app.core.MediaApplication
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.R
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.common.component.utils.VNCodeType
import com.fendevan.core.util.ConstantFlags
import com.fendevan.core.util.CipherHelper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import image.BitmapLoadCallback
import io.reactivex.disposables.Disposable
import app.dialog2.ResultToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used for string resources, the clipboard and image creation. accountManager
 * supplies the user id, channel, nickname and avatar that go into the payload and the image.
 */
class ShareMarketQRCodeViewModel(
    private val context: Context,
    state: ShareMarketQRCodeViewState,
    val accountManager: AccountManager
) : UiEffectViewModel<ShareMarketQRCodeViewState>(state) {

    /**
     * Holds the last bitmap from a successful image load. buildAndShareQRCode reads it, together
     * with lastShareContent, to decide whether to reuse it.
     */
    private var qrCodeBitmap: Bitmap? = null

    /**
     * Index 0 is the custom entry, and onCustomValiditySelected rewrites its title, so the order
     * of this list matters. Picking an item runs the select method in its lambda.
     */
    val validityConfigItemList = listOf(
        // 自定义
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_custom)) {
            reloadValidityItems()
        },
        // 无限制
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_never)) {
            selectValidityNever()
        },
        // 7天后
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_7_days)) {
            selectValidity7Days()
        },
        // 15天后
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_15_days)) {
            selectValidity15Days()
        },
        // 30天后
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_30_days)) {
            selectValidity30Days()
        },
        // 60天后
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_60_days)) {
            selectValidity60Days()
        },
        // 90天后
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_90_days)) {
            selectValidity90Days()
        },
    )

    /**
     * Same layout as the validity list: index 0 is the custom entry whose title
     * onUsageCountSelected rewrites.
     */
    val usageCountItemList = listOf(
        // 自定义
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_validity_custom)) {
            loadCustomUsageCount()
        },
        // 无限制
        ShareMarketQRCodeConfigFragment.ConfigItem(context.getString(R.string.ai_market_share_config_count_unlimited)) {
            selectUnlimitedCount()
        },
        // 5次
        ShareMarketQRCodeConfigFragment.ConfigItem("5") { selectCount5() },
        // 10次
        ShareMarketQRCodeConfigFragment.ConfigItem("10") { selectCount10() },
        // 15次
        ShareMarketQRCodeConfigFragment.ConfigItem("15") { selectCount15() },
        // 20次
        ShareMarketQRCodeConfigFragment.ConfigItem("20") { selectCount20() },
        // 30次
        ShareMarketQRCodeConfigFragment.ConfigItem("30") { selectCount30() }
    )

    /**
     * Holds encryptArgs.toString() from the last successful image load. It has no initializer, so
     * init must assign it.
     */
    private var lastShareContent: String

    /**
     * Every screen starts with no expiry (-1L) and a usage count of 5 before any item is picked.
     */
    init {
        setValidity(context.getString(R.string.ai_market_share_config_validity_never), -1L, "")
        setUsageCount("5", 5)
        lastShareContent = ""
    }

    private fun refreshQrCode() = withState { state ->

        val userId = accountManager.userId
        // When the profile has no channel, the debug flag chooses between two fixed channel names.
        // buildAndShareQRCode repeats the same fallback.
        var channel: String? = accountManager.profile.user_channel()
        if (channel.isNullOrEmpty()) {
            channel = if (ConstantFlags.debugBooleanFlag) "vlognow" else "flow-user"
        }
        // This only reports the share-key event and redraws no image. After the fallback the
        // channel is never empty, so the check depends on the user id not being -1.
        if (userId != -1 && channel.isNotEmpty()) {
            AIEventTracker.trackShareKey(state.aIVendorDetail?.id, userId, channel)
        }

    }

    /**
     * Effects pile up in pendingUIEffect in call order, and nothing in this class removes them.
     */
    fun dispatchUiEffect(uiEffect: ShareMarketQRCodeUiEffect) = withState {
        setState { withAppendedEffect(uiEffect, this) }
    }

    /**
     * 更新使用次数配置项新增自定义显示
     */
    fun onUsageCountSelected(usageCount: Int) = withState { state ->
        val title = usageCount.toString() + " (" + context.getString(R.string.ai_market_share_config_validity_custom) + ")"
        // For 12, the title becomes "12 (" plus the custom label plus ")". It is shown on the
        // custom item and stored in state with a count of 12.
        usageCountItemList[0].title = title
        setUsageCount(title, usageCount)
    }

    /**
     * 更新有效期配项新增自定义显示
     */
    fun onCustomValiditySelected(customValidityTimeUs: Long) {
        // The state keeps both the decorated title and the bare date text, which goes in
        // validityCustomShowTitle.
        val date = customValidityTimeUs.formatValidityDate()
        val title = date +" (" +context.getString(R.string.ai_market_share_config_validity_custom) + ")"
        validityConfigItemList[0].title = title
        setValidity(title, customValidityTimeUs, date)
    }

    fun copyAccessPassword(content: String, context: Context) = withState { state ->
        viewModelScope.launch(Dispatchers.Main) {
            // If the clipboard service is unavailable, the cast gives null and the copy is
            // skipped, but the toast below still shows.
            val systemService = context.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager?
            val clipData = ClipData.newPlainText("label", content)
            systemService?.setPrimaryClip(clipData)
            // From Android 13 the system shows its own confirmation when content is copied.
            withContext(Dispatchers.Main) {
                // The confirmation toast is shown only below Android 13.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    ResultToast(context).showResult(context.getString(R.string.ai_text_to_photo_share_copysuccess))
                }
            }
        }
    }

    /**
     * Handles the share button. All the work, including the early exit on an empty password,
     * happens in buildAndShareQRCode.
     */
    fun onShareClicked(accessPassword: String) = withState { state ->

        buildAndShareQRCode(accessPassword)
    }

    /**
     * Title and count are set in one copy, so the label shown and the value sent in the payload
     * always match.
     */
    private fun setUsageCount(usageCountTitle: String, usageCount: Int) = withState {
        setState { copy(usageCountTitle = usageCountTitle, usageCount = usageCount) }
    }

    /**
     * Preset choices pass "" as the third argument, which clears any earlier custom date text.
     */
    private fun setValidity(validityTitle: String, validityTimeUs: Long, validityCustomShowTitle: String = "") =
        withState {
            setState { copy(validityCustomShowTitle = validityCustomShowTitle, validityTitle = validityTitle, validityTimeUs = validityTimeUs) }
        }

    /**
     * Returns a new state with the effect added at the end of the list.
     */
    private fun withAppendedEffect(uiEffect: ShareMarketQRCodeUiEffect, state: ShareMarketQRCodeViewState): ShareMarketQRCodeViewState {
        return state.copy(pendingUIEffect = state.pendingUIEffect + uiEffect)
    }

    /**
     * The preset count methods differ only in their number, and each stores its digits as both the
     * title and the count.
     */
    private fun selectCount10() {
        setUsageCount("10", 10)
    }

    private fun selectCount15() {
        setUsageCount("15", 15)
    }

    private fun selectCount20() {
        setUsageCount("20", 20)
    }

    private fun selectCount30() {
        setUsageCount("30", 30)
    }

    /**
     * 点击:调取自定义数字选择器
     */
    private fun loadCustomUsageCount() {
        // The picker is requested by queueing an effect in pendingUIEffect for the view to
        // consume.
        viewModelScope.launch {
            // Queues ChooseCustomCounts. onUsageCountSelected is the public method that stores a
            // custom count.
            setState { copy(pendingUIEffect = pendingUIEffect + ChooseCustomCounts) }
        }
    }

    private fun selectUnlimitedCount() {
        val title = context.getString(R.string.ai_market_share_config_count_unlimited)
        // -1 marks an unlimited count and is passed unchanged as totalCount in the payload.
        setUsageCount(title, -1)
    }

    private fun selectCount5() {
        setUsageCount("5", 5)
    }

    private fun reloadValidityItems() {
        // The picker is requested by queueing an effect in pendingUIEffect for the view to
        // consume.
        viewModelScope.launch {
            // Queues ChooseCustomValidityTime. onCustomValiditySelected is the public method that
            // stores the picked time.
            setState { copy(pendingUIEffect = pendingUIEffect + ChooseCustomValidityTime) }
        }
    }

    /**
     * 有限使用的过期时间选择操作
     * -1L:从不过期
     */
    private fun selectValidityNever() {
        val title = context.getString(R.string.ai_market_share_config_validity_never)
        // -1L is the marker for no expiry. buildAndShareQRCode checks for it and passes it through
        // without dividing it by 1000.
        setValidity(title, -1L, "")
    }

    private fun selectValidity7Days() {
        val title = context.getString(R.string.ai_market_share_config_validity_7_days)
        // Seven days is 604,800,000 ms, which fits in an Int, so the Int product is fine before
        // toLong(). The 15-day value, 1,296,000,000, also fits.
        val validityTimeUs = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000).toLong()
        setValidity(title, validityTimeUs, "")
    }

    private fun selectValidity15Days() {
        val title = context.getString(R.string.ai_market_share_config_validity_15_days)
        val validityTimeUs = System.currentTimeMillis() + (15 * 24 * 60 * 60 * 1000).toLong()
        setValidity(title, validityTimeUs, "")
    }

    private fun selectValidity30Days() {
        val title = context.getString(R.string.ai_market_share_config_validity_30_days)
        // Thirty days is 2,592,000,000 ms, which is above Int.MAX_VALUE (2,147,483,647), so the
        // 30L literal keeps the product in Long. The 60- and 90-day methods do the same. The
        // expiry is fixed when the item is picked, not when sharing happens.
        val validityTimeUs = System.currentTimeMillis() + (30L * 24 * 60 * 60 * 1000)
        setValidity(title, validityTimeUs, "")
    }

    private fun selectValidity60Days() {
        val title = context.getString(R.string.ai_market_share_config_validity_60_days)
        val validityTimeUs = System.currentTimeMillis() + (60L * 24 * 60 * 60 * 1000)
        setValidity(title, validityTimeUs, "")
    }

    private fun selectValidity90Days() {
        val title = context.getString(R.string.ai_market_share_config_validity_90_days)
        val validityTimeUs = System.currentTimeMillis() + (90L * 24 * 60 * 60 * 1000)
        setValidity(title, validityTimeUs, "")
    }

    private fun buildAndShareQRCode(accessPassword: String) = withState { state ->
        if (accessPassword.isEmpty() || state.aIVendorDetail == null) {
            // Without a password there is no encryption key, and without vendor details there is
            // no id, name or cover to share.
            return@withState
        }
        // The password is copied before any encryption, so the clipboard is filled even if the
        // image load later fails.
        copyAccessPassword(accessPassword, context)

        //使用永久后传-1
        val expireTimeUs = if (state.validityTimeUs == -1L) -1L else (state.validityTimeUs / 1000)
        var channel: String? = accountManager.profile.user_channel()
        if (channel.isNullOrEmpty()) {
            channel = if (ConstantFlags.debugBooleanFlag) "vlognow" else "flow-user"
        }

        // useExpiredTimeMs is the stored time divided by 1000, so 1,700,000,000,000 becomes
        // 1,700,000,000, while -1L stays -1. importExpiredTimeMs is one day (86,400,000 ms) after
        // now, also divided by 1000. Each call creates a new random UUID for id.
        val encryptArgs = ShareMarketQRCodeData(
            id = UUID.randomUUID().toString(),
            vendorId = state.aIVendorDetail.id,
            importExpiredTimeMs = (1000 * 60 * 60 * 24 + System.currentTimeMillis()) / 1000,
            useExpiredTimeMs = expireTimeUs,
            totalCount = state.usageCount,
            key = state.key,
            userId = accountManager.userId,
            userChannel = channel
        )

        //加密传输
        val jsonEncodeArgs = MediaApplication.getApplication().lazyNumberGson.toJson(encryptArgs)
        // The key comes from CipherHelper.buildAccessPassword, so decrypting the JSON needs the
        // same password.
        val encodedArgs = CipherHelper.encrypt(jsonEncodeArgs, CipherHelper.buildAccessPassword(accessPassword))

        // Loading is set on the reuse path too, so observers see the request start again before
        // Success.
        setState { copy(shareByQRCodeRequest = Loading()) }
        // The stored bitmap is reused only when it exists and the stored string equals this
        // payload's toString(). The reuse path still reports the share-key event through
        // refreshQrCode.
        if (qrCodeBitmap != null && lastShareContent == encryptArgs.toString()) {
            refreshQrCode()
            setState { copy(shareByQRCodeRequest = Success(qrCodeBitmap!!)) }
            return@withState
        }
        // The encrypted payload becomes the data query parameter of the QR content.
        val json = "VN://ai/sk?data=$encodedArgs"
        val balBalBal = accountManager.nickname ?: ""
        val name = state.aIVendorDetail.name
        val description = state.aIVendorDetail.description

        // The cover uses the thumbnail only when it is non-empty. Otherwise the cover is null and
        // the image falls back to gray.
        val disposable: Disposable? = ShareCreateUtils.createMarketShareImage(
            context, ShareCreateUtils.ShareQRCodeArgument(
                vnCodeType = VNCodeType.AI_MARKET,
                defaultTypeIcon = null,
                qrCodeContent = json,
                nickname = balBalBal,
                title = name,
                desc = description,
                avatar = accountManager.avatar ?: "",
                coverUri = if (state.aIVendorDetail.thumbnail.isNotEmpty()) Uri.parse(state.aIVendorDetail.thumbnail) else null,
                defaultCoverColor = Color.GRAY,
                duration = "",
                cutCount = 0
            ), state.aIVendorDetail.backgroundColor, object : BitmapLoadCallback {
                // The error becomes Fail, and the stored bitmap and content string stay as they
                // were.
                override fun onError(throwable: Throwable) {
                    setState { copy(shareByQRCodeRequest = Fail(throwable)) }
                }

                override fun onBitmapLoaded(bitmap: Bitmap) {
                    qrCodeBitmap = bitmap
                    // Both values are stored only on success, so a later call with an equal
                    // payload string can skip creating the image.
                    lastShareContent = encryptArgs.toString()
                    refreshQrCode()
                    setState { copy(shareByQRCodeRequest = Success(bitmap)) }
                }
            })
        // A non-null disposable is passed to addDisposable.
        if (disposable != null) {
            addDisposable(disposable)
        }
    }

    /**
     * 时间格式化
     */
    @SuppressLint("SimpleDateFormat")
    private fun Long.formatValidityDate(): String {
        // Long.MAX_VALUE gives an empty string instead of a date.
        if (this == Long.MAX_VALUE) {
            return ""
        }
        val date = Date(this)
        // The pattern gives an abbreviated month name and a two-digit day in the default locale,
        // with no year.
        val sdf = SimpleDateFormat("MMM dd")
        return sdf.format(date)
    }

    /**
     * 随机生成指定长度的字符串
     */
    fun generateRandomString(length: Int): String {
        // The alphabet has 26 + 26 + 10 = 62 characters.
        val alphabet = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
        val random = SecureRandom().asKotlinRandom()
        // Each position is drawn on its own from the 62 characters. A length of 0 or less gives an
        // empty range and returns "".
        return (1..length).map { alphabet.random(random) }.joinToString("")
    }

    /**
     * Provides the Dagger-backed MvRx factory. It takes the view model factories from the
     * component that AIModelDatabaseProvider obtains for the application.
     */
    companion object : DaggerMvRxViewModelFactory<ShareMarketQRCodeViewModel, ShareMarketQRCodeViewState>(
        ShareMarketQRCodeViewModel::class.java,
        { application -> AIModelDatabaseProvider.obtainComponent(application).viewModelFactories() }
    )
}
