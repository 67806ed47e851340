/*
 * Holds a user's profile fields, mapped by Gson from snake_case JSON keys; any field may be null.
 */
package app.tiktok

import com.google.gson.annotations.SerializedName

data class TiktokUserInfo(
    @SerializedName("open_id") val openId: String?,
    @SerializedName("union_id") val unionId: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("display_name") val displayName: String?,
)
