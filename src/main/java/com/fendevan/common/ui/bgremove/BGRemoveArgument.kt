/*
 * Groups two save paths and a video slice into one Parcelable argument object.
 */
package com.fendevan.common.ui.bgremove

import android.os.Parcelable
import com.fendevan.data.bean.VideoSlice
import kotlinx.parcelize.Parcelize

@Parcelize
data class BGRemoveArgument(
    val draftSavePath: String,
    val belowBGSavePath: String,
    val videoSlice: VideoSlice
) : Parcelable
