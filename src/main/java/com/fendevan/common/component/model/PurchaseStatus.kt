/*
 * Holds a purchase's state as Gson-mapped fields: times as Long milliseconds, price as Int micros,
 * and states as Int codes.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson can then keep the
 * zero or empty defaults for missing keys.
 */
@Keep
data class PurchaseStatus(
    @SerializedName("acknowledgement_state")
    val acknowledgementState: Int = 0,
    @SerializedName("country_code")
    val countryCode: String = "",
    @SerializedName("expiry_time_millis")
    val expiryTimeMillis: Long = 0L,
    @SerializedName("kind")
    val kind: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("payment_state")
    val paymentState: Int = 0,
    @SerializedName("price_amount_micros")
    val priceAmountMicros: Int = 0,
    @SerializedName("price_currency_code")
    val priceCurrencyCode: String = "",
    @SerializedName("start_time_millis")
    val startTimeMillis: Long = 0L,
    @SerializedName("user_cancellation_time_millis")
    val userCancellationTimeMillis: Long = 0L
)
