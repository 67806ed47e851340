/*
 * Converts Float angles between degrees and radians, e.g. 180f becomes about 3.1416f.
 */
package com.fendevan.vlog.base.extensions

import kotlin.math.PI

fun Float.angleToRadians(): Float = (this * PI / 180.0f).toFloat()

fun Float.radiansToAngle(): Float = (this * 180.0f / PI).toFloat()
