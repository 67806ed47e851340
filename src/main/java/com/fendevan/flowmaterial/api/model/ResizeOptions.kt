package com.fendevan.flowmaterial.api.model

import androidx.annotation.Keep
import com.fendevan.data.bean.ResizeProperty
import com.google.gson.annotations.SerializedName

/**
 * The resize options JSON of a material (Material.resizeOptions()): how an element stretches.
 */
@Keep
data class ResizeOptions(
        @SerializedName("resize_property") val resizeProperty: ResizeProperty? = null
)
