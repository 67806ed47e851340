/*
 * Holds the UI settings for one stroke type: its icon, whether distance and size controls show,
 * and the slider bounds.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke

import com.fendevan.data.bean.CutoutStroke
import com.fendevan.videogenerator.filter.cutoutstroke.sdfBaseRange
import com.fendevan.videogenerator.filter.cutoutstroke.sdfEndOffset
import com.fendevan.videogenerator.filter.cutoutstroke.sdfStartOffset
import com.fendevan.videogenerator.filter.cutoutstroke.sdfStepScale

/**
 * The default bounds are computed from the given cutoutStroke at construction through the sdf
 * helper functions. Entries with showSize = false, such as type 9, hide the size control.
 */
data class CutoutStrokeUIConfig(
    val iconRes: Int,
    val showDistance: Boolean,
    val cutoutStroke: CutoutStroke,
    val showSize: Boolean = true,
    val minSize: Float = cutoutStroke.sdfEndOffset(),
    val maxSize: Float = cutoutStroke.sdfStepScale(),
    val minDistance: Float = cutoutStroke.sdfStartOffset(),
    val maxDistance: Float = cutoutStroke.sdfBaseRange(),
)
