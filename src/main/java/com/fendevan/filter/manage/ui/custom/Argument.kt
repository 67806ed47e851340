/*
 * Packs a nullable video slice and a Long time offset into one Parcelable value.
 */
package com.fendevan.filter.manage.ui.custom

import android.os.Parcelable
import com.fendevan.data.bean.VideoSlice
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(val videoSlice: VideoSlice?, val offsetTimeUs: Long) : Parcelable
