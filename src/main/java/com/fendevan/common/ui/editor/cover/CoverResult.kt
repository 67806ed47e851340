/*
 * Parcelable result holding the chosen cover path with its time and index, all non-null.
 */
package com.fendevan.common.ui.editor.cover

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverResult(
    val coverPath: String,
    val currentTimeUs: Long,
    val currentIndex: Int
) : Parcelable
