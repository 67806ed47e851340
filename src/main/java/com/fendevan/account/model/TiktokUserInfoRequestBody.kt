/*
 * Request body that Gson writes as open_id, access_token and fields; every parameter defaults to
 * empty.
 */
package com.fendevan.account.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TiktokUserInfoRequestBody(
    @SerializedName("open_id") val openId: String = "",
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("fields") val fields: Set<String> = setOf()
)
