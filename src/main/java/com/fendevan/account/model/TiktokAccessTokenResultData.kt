/*
 * Gson maps the snake_case keys of the token payload onto nullable Kotlin properties, so any key
 * missing from the JSON is left null rather than failing the parse.
 */
package com.fendevan.account.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TiktokAccessTokenResultData(
    @SerializedName(value = "access_token")
    val accessToken: String?,
    @SerializedName(value = "captcha")
    val captcha: String?,
    @SerializedName(value = "desc_url")
    val descUrl: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "error_code")
    val errorCode: Int?,
    @SerializedName(value = "expires_in")
    val expiresIn: Int?,
    @SerializedName(value = "log_id")
    val logId: String?,
    @SerializedName(value = "open_id")
    val openId: String?,
    @SerializedName(value = "refresh_expires_in")
    val refreshExpiresIn: Int?,
    @SerializedName(value = "refresh_token")
    val refreshToken: String?,
    @SerializedName(value = "scope")
    val scope: String?
)
