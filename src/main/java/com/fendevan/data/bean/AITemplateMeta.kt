package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An AI template's meta.json: the vendor and app that generate it, the vendor model, and the
 * template's default parameters.
 */
@Keep
@Parcelize
data class AITemplateMeta(
    val vendor: AITemplateVendor,
    val app: App,
    val modelID: String?,
    val params: @RawValue Map<String, Any>
) : Parcelable {

    @Keep
    @Parcelize
    data class App(val id: String) : Parcelable
}
