/*
 * A parcelable audio clip, found by URL or local path, with start and duration.
 */
package com.fendevan.ai.ui.santacall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SantaCallAudioSegment(
    val audioUrl: String = "",
    val audioPath: String = "",
    val start: Float = 0f,
    val duration: Float = 0f,
) : Parcelable
