/*
 * A parcelable snapshot of balances, plus trial counts keyed by id.
 */
package com.fendevan.credit.ui.topup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 积分信息
 */
@Parcelize
data class CreditBalance(
    val balance: Float = 0f,
    val subscriptionBalance: Float = 0f,
    val otherBalance: Float = 0f,
    /**
     * 未使用的试用次数
     * @key dallaTorId
     * @value available trial no.
     */
    val unusedTrial: Map<String, Int> = emptyMap()
) : Parcelable {
    /**
     * A missing id counts as 0, so both an absent id and a count of 0 give false, while 1 gives
     * true.
     */
    fun hasUnusedTrial(dallaTorId: String): Boolean {
        return (unusedTrial[dallaTorId] ?: 0) > 0
    }
}
