/*
 * Request body for confirmOrder; each of its three strings defaults to empty and is serialized
 * under its snake_case key.
 */
package com.fendevan.flow.component.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmOrderParam(
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("purchase_token")
    val purchaseToken: String = "",
    @SerializedName("sku")
    val sku: String = ""
)
