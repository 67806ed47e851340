/*
 * Holds the parameters sent when a template is published, as a mutable data class built for Gson
 * serialization. Properties with @SerializedName are written under those snake_case keys, and the
 * rest keep their Kotlin names. Only creationType, duration, userId and deviceId must be given.
 * Every later parameter has a default, so @JvmOverloads lets Java callers leave off trailing
 * arguments.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.fendevan.common.model.cloud.PageParams
import com.google.gson.annotations.SerializedName

@Keep
data class TemplatePublishParam @JvmOverloads constructor(
    @SerializedName("creation_type")
    var creationType: Int,
    var duration: Long,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("device_id")
    var deviceId: String,
    var version: Int? = null,
    var id: Int? = null,
    var background: String? = null,
    @SerializedName("config_ids")
    var configIds: List<String>? = null,
    @SerializedName("cover_id")
    var coverId: String? = null,
    @SerializedName("footage_ids")
    var footageIds: List<String>? = null,
    @SerializedName("material_ids")
    var materialIds: List<String>? = null,
    var maxspeed: Int? = null,
    var params: String? = null,
    var platform: String? = null,
    var postvideourl: String? = null,
    var tags: String? = null,
    var title: String? = null,
    var type: Int? = null,
    var uuid: String? = null,
    @SerializedName("vnt_url")
    var vntUrl: String? = null,
    var clips: Int? = null,
    @SerializedName("data_version")
    var dataVersion: Int? = null,
    @SerializedName("free_edit_mode")
    var freeEditMode: Boolean? = null,
    @SerializedName("pixel_width")
    var pixelWidth: Int = 0,
    @SerializedName("pixel_height")
    var pixelHeight: Int = 0,
    var pages: List<PageParams>? = null,
    // A template shared by a third-party link: the link and the code cover's uploaded key.
    @SerializedName("download_url")
    var downloadUrl: String? = null,
    @SerializedName("vnflow_code_cover")
    var vnflowCodeCover: String? = null,
    // What the publish check found of material from outside the app.
    @SerializedName("external_assets_score")
    var externalAssetsScore: Int? = null,
    @SerializedName("has_external_assets")
    var hasExternalAssets: Boolean? = null
)
