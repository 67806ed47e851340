package com.fendevan.ai.ui.market.helper

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * AI市场供应商密钥的信息
 */
@Keep
@Parcelize
data class AIVendorKeyInfo(
    // 秘钥
    val key: String = "",
    // 是否为分享的key
    val isShareKey: Boolean = false,
    // key到期时间
    val expireTimeUs: Long = 0L,
    // key剩余使用次数
    val remainingUsedCount: Int = 0,
    // 分享者id
    val userId: Int = -1,
    val userChannel: String = "",
    // 分享者的名字
    val userName: String = "",
    // 分享者的头像
    val userAvatar: String = "",
): Parcelable
