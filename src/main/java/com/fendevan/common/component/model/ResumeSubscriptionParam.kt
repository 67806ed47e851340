/*
 * Carries a sku and purchase token, and unlike the other models neither has a default.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResumeSubscriptionParam(
    val sku: String,
    @SerializedName("purchase_token")
    val purchaseToken: String
)
