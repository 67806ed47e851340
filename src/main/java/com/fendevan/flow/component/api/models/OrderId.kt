/*
 * Holds the order_id returned by createOrder, defaulting to an empty string.
 */
package com.fendevan.flow.component.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderId(
    @SerializedName("order_id")
    val orderId: String = ""
)
