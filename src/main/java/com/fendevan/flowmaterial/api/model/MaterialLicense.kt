package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Licence of one material as the materials API returns it; description is HTML. */
@Keep
data class MaterialLicense(
    @SerializedName("description") val description: String = ""
)
