/*
 * Parcelable nine-patch setting: an optional path plus a resize range for each axis, all null
 * until assigned.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EffectNinePatchValue(
    var path: String? = null,
    var resizeX: ResizeAxisPropertyRange? = null,
    var resizeY: ResizeAxisPropertyRange? = null
) : Parcelable
