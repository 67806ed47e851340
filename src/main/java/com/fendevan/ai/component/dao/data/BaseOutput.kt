package com.fendevan.ai.component.dao.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
private data class BaseOutput(
    @SerializedName("type")
    val type: String = "",
)
