package app.tiktok

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The TikTok user-info response: the user in data, or a message when the call failed.
 */
@Keep
data class TiktokUserInfoResult(
    @SerializedName(value = "data")
    val data: TiktokUserInfo?,
    @SerializedName(value = "message")
    val message: String?
)
