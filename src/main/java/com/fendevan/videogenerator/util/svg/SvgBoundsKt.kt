/*
 * Extension helpers that take an SvgDocument's width or height from its viewBox, fall back to the
 * document size when there is none, and can round the result to an Int.
 */
@file:JvmName("SvgBoundsKt")

package com.fendevan.videogenerator.util.svg

import kotlin.math.roundToInt
import svg.SvgDocument

fun SvgDocument.boundsWidth(): Float = viewBox()?.width() ?: documentWidth

fun SvgDocument.roundedWidth(): Int = boundsWidth().roundToInt()

fun SvgDocument.boundsHeight(): Float = viewBox()?.height() ?: documentHeight

fun SvgDocument.roundedHeight(): Int = boundsHeight().roundToInt()
