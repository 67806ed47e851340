@file:JvmName("MagnifierKt")

package com.fendevan.data.bean

// 0 为SDF方式绘制
const val BORDER_DRAW_TYPE_SDF = 0

// 1 为Zoom方式绘制
const val BORDER_DRAW_TYPE_ZOOM = 1
