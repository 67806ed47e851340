/*
 * Describes a media item in the cloud by relative path and md5, and is Parcelable for passing
 * between Android components.
 */
package com.fendevan.common.component.cloud.backup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineMediaInfo(
    val identifier: String,
    val relativePath: String,
    val md5: String,
    val resourceLibraryType: Int?,
) : Parcelable
