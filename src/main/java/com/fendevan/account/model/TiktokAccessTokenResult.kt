/*
 * Gson-mapped token response: the payload under "data" and a "message" string, either possibly
 * null.
 */
package com.fendevan.account.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TiktokAccessTokenResult(
    @SerializedName(value = "data")
    val data: TiktokAccessTokenResultData?,
    @SerializedName(value = "message")
    val message: String?
)
