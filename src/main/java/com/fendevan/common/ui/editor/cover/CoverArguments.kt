/*
 * Parcelable inputs for cover selection: media path, save directory, cursor time, index, and an
 * optional cover path and fixed ratio.
 */
package com.fendevan.common.ui.editor.cover

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoverArguments(
    val mediaPath: String,
    val saveDirPath: String,
    val cursorTimeUs: Long,
    val index: Int,
    val coverPath: String?,
    val fixedRatio: Float?
) : Parcelable
