/*
 * Holds one subscription record parsed by Gson, with each property bound to its JSON key through
 * @SerializedName, including the spelling enanled_auto_renew. The *_ms time fields are Long
 * values.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Keys missing from the
 * JSON then keep false, 0 or an empty string instead of null.
 */
@Keep
data class Subscription(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("enanled_auto_renew")
    val enanledAutoRenew: Boolean = false,
    @SerializedName("expires_date_ms")
    val expiresDateMs: Long = 0,
    @SerializedName("group_identifier")
    val groupIdentifier: String = "",
    @SerializedName("original_purchase_date_ms")
    val originalPurchaseDateMs: Long = 0,
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("product_identifier")
    val productIdentifier: String = "",
    @SerializedName("start_date_ms")
    val startDateMs: Long = 0,
    @SerializedName("is_free_trial")
    val isFreeTrial: Boolean = false,
    @SerializedName("status")
    val status: Int = 0,
)
