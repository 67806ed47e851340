/*
 * Wraps style unique ids read from JSON key "unique_ids", empty by default.
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanreZoStyleIds(
    @SerializedName("unique_ids")
    val uniqueIds: List<String> = emptyList()
)
