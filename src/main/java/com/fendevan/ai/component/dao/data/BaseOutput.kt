/*
 * Gson-mapped data holder carrying one "type" string, empty when absent.
 */
package com.fendevan.ai.component.dao.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class BaseOutput(
    @SerializedName("type")
    val type: String = "",
)
