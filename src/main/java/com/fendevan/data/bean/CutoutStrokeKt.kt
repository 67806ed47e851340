/*
 * Integer codes for cutout stroke styles; the values run from 0 to 9 with no gaps or repeats.
 */
@file:JvmName("CutoutStrokeKt")

package com.fendevan.data.bean

/**
 * Zero selects no stroke at all.
 */
const val CUTOUT_STROKE_TYPE_NONE: Int = 0

const val CUTOUT_STROKE_TYPE_SINGLE_LAYER: Int = 1
const val CUTOUT_STROKE_TYPE_DASHED: Int = 2
const val CUTOUT_STROKE_TYPE_SOLID: Int = 3
const val CUTOUT_STROKE_TYPE_POLYLINE: Int = 4
const val CUTOUT_STROKE_TYPE_OFFSET: Int = 5
const val CUTOUT_STROKE_TYPE_SOLID_GLOWING: Int = 6
const val CUTOUT_STROKE_TYPE_SINGLE_LAYER_GLOWING: Int = 7
const val CUTOUT_STROKE_TYPE_GLOWING: Int = 8
const val CUTOUT_STROKE_SHADOW: Int = 9
