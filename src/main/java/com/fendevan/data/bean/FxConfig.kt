/*
 * Effect configuration whose parameter key list Gson fills from the JSON field
 * effect_adjust_param_keys.
 */
package com.fendevan.data.bean

import com.google.gson.annotations.SerializedName

data class FxConfig(
    @SerializedName(value = "effect_adjust_param_keys")
    val adjustParamKeys: List<FxAdjustParamKey>,
)
