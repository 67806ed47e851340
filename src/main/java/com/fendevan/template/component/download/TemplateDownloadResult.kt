/*
 * Holds the local paths a template download produced, serialized with Gson under snake_case keys.
 */
package com.fendevan.template.component.download

import com.google.gson.annotations.SerializedName

data class TemplateDownloadResult(
    @SerializedName("local_vnt_path") var localVntPath: String? = null,
    @SerializedName("local_video_path") var localMediaPath: String? = null,
    @SerializedName("local_background_path") var localBackgroundPath: String? = null,
    @SerializedName("local_template_folder_path") var localTemplateFolderPath: String? = null,
    var localDownloadPath: String? = null
)
