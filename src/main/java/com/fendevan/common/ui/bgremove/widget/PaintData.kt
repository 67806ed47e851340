package com.fendevan.common.ui.bgremove.widget

import android.graphics.Paint
import android.graphics.Path

/**
 * One recorded stroke of the scratch view: the paint and path it was drawn with, whether it was a
 * smear (true) or a wipe (false), and when it started.
 */
data class PaintData(
    val paint: Paint,
    val path: Path,
    val isSmear: Boolean,
    val time: Long
)
