/*
 * Parcelable canvas view state: scale, offset and identity scale mode, defaulting to 1, (0, 0) and
 * 0.
 */
package com.fendevan.data.bean

import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CanvasModel(
    val scale: Float? = 1.0f,
    val offset: PointF? = PointF(),
    val identityScaleMode: Int? = 0
) : WorkParamInfo(), Parcelable
