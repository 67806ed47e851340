/*
 * Holds an order id, purchase token and sku under snake_case JSON keys, each defaulting to an
 * empty string.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmOrderParam(
    @SerializedName("order_id") val orderId: String = "",
    @SerializedName("purchase_token") val purchaseToken: String = "",
    @SerializedName("sku") val sku: String = ""
)
