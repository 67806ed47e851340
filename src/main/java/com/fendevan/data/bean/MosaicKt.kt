@file:JvmName("MosaicKt")

package com.fendevan.data.bean

/**
 * 方块马赛克
 */
const val MOSAIC_TYPE_SQUARE = 1

/**
 * 三角马赛克
 */
const val MOSAIC_TYPE_TRIANGLE = 2

/**
 * 六边形马赛克
 */
const val MOSAIC_TYPE_HEXAGON = 3

/**
 * 模糊马赛克
 */
const val MOSAIC_TYPE_BLUR = 4

/**
 * 磨砂类型
 */
const val MOSAIC_TYPE_GLASS = 5
