/*
 * Carries one style unique id, mapped to the JSON key "unique_id".
 */
package com.fendevan.flowmaterial.database.lanrezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanreZoStyleUniqueId(
    @SerializedName("unique_id")
    val uniqueId: String
)
