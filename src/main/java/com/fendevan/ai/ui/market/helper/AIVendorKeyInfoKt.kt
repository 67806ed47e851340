/*
 * Extension helpers that turn an optional AIVendorKeyInfo into status flags and into display text
 * for its limits. formatUsageLimit calls expire2days for the expiry part and appends the remaining
 * use count, leaving out any part held at its MAX_VALUE. isKeyActive feeds canUseKey for shared
 * keys.
 */
package com.fendevan.ai.ui.market.helper

import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.ai.R
import java.text.SimpleDateFormat
import java.util.Date
import app.util.rounding.Rounding

fun AIVendorKeyInfo?.isKeyActive(): Boolean {
    if (this == null) return false
    // Needs both uses left and an expiry later than the current clock reading.
    return this.remainingUsedCount > 0 && this.expireTimeUs > System.currentTimeMillis()
}

@SuppressLint("SimpleDateFormat")
fun Long.expire2days(context: Context): String {
    return if (this == Long.MAX_VALUE) {
        ""
    } else {
        // Whole days left are the time difference divided by 8.64E7, rounded by Rounding; e.g.
        // exactly three days ahead gives 2.592E8 / 8.64E7 = 3.
        val days: Int = Rounding.roundFloatToInt((this.toFloat() - System.currentTimeMillis().toFloat()) / 8.64E7f)
        if (days == 0) {
            val hours: Int = Rounding.roundFloatToInt((this.toFloat() - System.currentTimeMillis().toFloat()) / 3600000.0f)
            if (hours > 0) {
                return context.getString(R.string.ai_market_import_limit_valid_for) + " " + hours + " " + context.getString(R.string.ai_market_import_limit_hours)
            }
        }
        // Over a week shows a month-day date; otherwise the day count is shown, which can be zero
        // or negative once the time has passed.
        if (days > 7) {
            val date = Date(this)
            val simpleDateFormat = SimpleDateFormat("MMM dd")
            context.getString(R.string.ai_market_import_limit_valid_until) + " " + simpleDateFormat.format(date)
        } else {
            context.getString(R.string.ai_market_import_limit_valid_for) + " " + days + " " + context.getString(R.string.ai_market_import_limit_days)
        }
    }
}

fun AIVendorKeyInfo?.formatUsageLimit(context: Context): String {
    return if (this == null) {
        ""
    } else if (this.remainingUsedCount == Int.MAX_VALUE && this.expireTimeUs == Long.MAX_VALUE) {
        context.getString(R.string.ai_market_share_config_count_unlimited)
    } else {
        var usageLimitDesc: String = expireTimeUs.expire2days(context)
        // The comma goes in only when expiry text exists; e.g. a MAX_VALUE expiry with 5 uses left
        // gives just "5" plus the uses text.
        if (this.remainingUsedCount != Int.MAX_VALUE) usageLimitDesc = (if (usageLimitDesc.length > 0) "$usageLimitDesc, " else usageLimitDesc) + this.remainingUsedCount + " " + context.getString(R.string.ai_market_import_limit_uses)
        usageLimitDesc
    }
}

val AIVendorKeyInfo?.isKeyPresent: Boolean
    get() = this != null

val AIVendorKeyInfo?.isOwnKeyConfigured: Boolean
    get() = this != null && !this.key.isNullOrEmpty() && !this.isShareKey

val AIVendorKeyInfo?.canUseKey: Boolean
    get() = this != null && this.key.isNotEmpty() && (!this.isShareKey || this.isKeyActive())

val AIVendorKeyInfo?.isSharedWithUser: Boolean
    get() = this != null && this.isShareKey && this.userId != -1
