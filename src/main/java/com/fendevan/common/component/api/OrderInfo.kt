/*
 * Gson response body holding the order id that createOrder returns.
 */
package com.fendevan.common.component.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderInfo(
    @SerializedName("order_id")
    val orderId: String = ""
)
