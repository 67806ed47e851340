package com.fendevan.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * getAdUnitId looks up entries by dallaTorId, and the first match wins.
 */
@Keep
data class AdUnit(
    @SerializedName("ai_kit_id")
    val dallaTorId: String,
    @SerializedName("ad_unit_id")
    val adUnitId: String
)
