/*
 * Describes a media file on the device by path and type, with optional size, rotation, duration
 * and creation time, and is Parcelable for Android bundles.
 */
package com.fendevan.common.component.cloud.backup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalMediaInfo(
    val identifier: String,
    val path: String,
    val mediaType: Int,
    val resourceLibraryType: Int? = null,
    val pixelHeight: Int? = null,
    val pixelWidth: Int? = null,
    val rotation: Int? = null,
    val duration: Long? = null,
    val createTime: Long? = null
) : Parcelable
