/*
 * Gson-mapped config entry whose fields default when absent from the JSON; @Keep stops shrinking
 * tools from removing it.
 */
package com.fendevan.cloud.component.task

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigJson(
    @SerializedName("unique_id")
    val uniqueId: String = "",
    @SerializedName("file_MD5")
    val fileMD5: String = "",
    @SerializedName("relative_path")
    val relativePath: String = "",
    @SerializedName("resource_library_type")
    val resourceLibraryType: Int? = 0
) {

    // Resource library types that are served as online elements.
    val isOnlineElement: Boolean
        get() = when (resourceLibraryType) {
            // A null resource_library_type falls to else, giving false.
            1002, 2003, 3001, 3002 -> true
            else -> false
        }

}
