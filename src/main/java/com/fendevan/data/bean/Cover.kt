/*
 * Parcelable cover: a type code, a timestamp, and optional frame and library file paths.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cover(var type: Int, var timestampUs: Long, var framePath: String? = null, var libraryPath: String? = null) : Parcelable
