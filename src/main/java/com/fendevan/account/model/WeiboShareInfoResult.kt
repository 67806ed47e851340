/*
 * Without @SerializedName, Gson matches JSON keys by property name, "id" and "text".
 */
package com.fendevan.account.model

import androidx.annotation.Keep

@Keep
data class WeiboShareInfoResult(
    val id: Long? = 0L,
    val text: String? = ""
)
