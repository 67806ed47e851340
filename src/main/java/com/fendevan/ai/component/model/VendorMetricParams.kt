/*
 * Holds a metric's action, app id and model, all defaulting to empty strings; Gson maps appId to
 * the app_id key.
 */
package com.fendevan.ai.component.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VendorMetricParams(
    val action: String = "",
    @SerializedName("app_id")
    val appId: String = "",
    val model: String = ""
) : Parcelable {
}
