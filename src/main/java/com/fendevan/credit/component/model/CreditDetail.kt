/*
 * Describes one credit history entry, parsed by Gson from the JSON keys named in each
 * @SerializedName.
 */
package com.fendevan.credit.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these values.
 */
@Keep
data class CreditDetail(
    @SerializedName("created_at_second") val createdAtSecond: Long = 0,
    @SerializedName("credit_amount") val creditAmount: Float = 0F,
    @SerializedName("credit_operation") val creditOperation: String = "",
    @SerializedName("redeem_amount") val redeemAmount: Int = 0,
    @SerializedName("redeem_operation") val redeemOperation: String = "",
    @SerializedName("desc") val description: String = "",
)
