/*
 * Turns a CutoutStroke's type, size and distance into the pixel ranges the stroke filters use.
 * Types 5 to 8 change the factors, and any other type takes the defaults.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

import com.fendevan.data.bean.CutoutStroke

fun CutoutStroke.sdfStrokeWidth() = sdfSizeFactor() * sdfBaseRange()

fun CutoutStroke.sdfStrokeOffset() = sdfBaseFactor() * sdfStepScale()

fun CutoutStroke.sdfTotalWidth() = sdfStrokeWidth() + sdfStrokeOffset()

fun CutoutStroke.sdfBaseRange() = if (type == 5) 50f else 100f

fun CutoutStroke.sdfStepScale() = when (type) {
    5 -> 50f
    8 -> 60f
    else -> 100f
}

fun CutoutStroke.sdfStartOffset() = if (type == 5) -50f else 0f

fun CutoutStroke.sdfEndOffset() = if (type == 5) -50f else 0f

fun CutoutStroke.sdfDistanceScaled() = sdfSizeFactor() * distance

fun CutoutStroke.sdfSizeFactor() = if (type == 5) sdfBaseFactor() else 0.3f

fun CutoutStroke.sdfSizeScaled() = sdfBaseFactor() * size

/**
 * Example: type 6 gives 5 × 0.2 = 1.0, so with size 10 and distance 10 sdfTotalDistance is 0.3 ×
 * 10 + 1.0 × 10 = 13.
 */
fun CutoutStroke.sdfBaseFactor() = when (type) {
    5 -> 4f
    6 -> 5f
    7, 8 -> 3f
    else -> 1f
} * 0.2f

fun CutoutStroke.sdfTotalDistance() = sdfDistanceScaled() + sdfSizeScaled()
