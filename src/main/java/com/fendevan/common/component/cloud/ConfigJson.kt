/*
 * Gson-mapped record for one resource in a batch download: an id, expected MD5, relative path and
 * a nullable library type code. Every field has a default, so a missing JSON key leaves that
 * default.
 */
package com.fendevan.common.component.cloud

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 批量资源下载的配置信息
 */

@Keep
data class ConfigJson(
    @SerializedName("unique_id") val uniqueId: String = "",
    @SerializedName("file_MD5") val fileMD5: String = "",
    @SerializedName("relative_path") val relativePath: String = "",
    @SerializedName("resource_library_type") val resourceLibraryType: Int? = 0
) {
    /**
     * Returns true only for four fixed type codes; a null or the default 0 gives false.
     */
    fun isOnlineElement(): Boolean {
        return resourceLibraryType == 1002
                || resourceLibraryType == 2003
                || resourceLibraryType == 3001
                || resourceLibraryType == 3002
    }
}
