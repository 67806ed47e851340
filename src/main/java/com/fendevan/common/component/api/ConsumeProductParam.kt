/*
 * Gson request item pairing a product id with a purchase token, sent in a list by the consume
 * endpoint.
 */
package com.fendevan.common.component.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConsumeProductParam(
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("purchase_token")
    val purchaseToken: String = "",
)
