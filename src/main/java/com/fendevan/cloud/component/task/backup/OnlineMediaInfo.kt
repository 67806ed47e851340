/*
 * Parcelable record holding a media item's identifier, relative path, MD5 and nullable library
 * type.
 */
package com.fendevan.cloud.component.task.backup

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineMediaInfo(
    val identifier: String,
    val relativePath: String,
    val md5: String,
    val resourceLibraryType: Int?
) : Parcelable
