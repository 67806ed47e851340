/*
 * Holds a user id, name and success flag. userName is read from the key "userName".
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResumeSubscriptionResult(
    @SerializedName("user_id")
    val userId: Int,
    val userName: String,
    val success: Boolean
)
