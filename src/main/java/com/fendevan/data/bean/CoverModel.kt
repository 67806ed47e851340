/*
 * Parcelable cover settings that resolve an image path from a per-type filename map.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CoverModel(
    var type: Int = 0,
    var timestampUs: Long = 0L,
    var typeFilenameMap: Map<Int, String?>? = null,
) : Parcelable {

    /**
     * Null if the map is absent or has no non-null entry for type.
     */
    fun getImageFilePath(): String? {
        return typeFilenameMap?.get(type)
    }
}
