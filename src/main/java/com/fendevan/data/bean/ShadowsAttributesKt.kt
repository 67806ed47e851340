/*
 * Derives render sizes from shadow attributes: distance 10 and size 5 give 3.0 and 1.0, summed to
 * 4.0 for sdfRenderDistance.
 */
@file:JvmName("ShadowsAttributesKt")

package com.fendevan.data.bean

val ShadowsAttributes.renderDistanceScale: Float get() = 0.3f

val ShadowsAttributes.renderDistance: Float get() = distance * renderDistanceScale

val ShadowsAttributes.renderSizeScale: Float get() = 0.2f

val ShadowsAttributes.renderSize: Float get() = size * renderSizeScale

val ShadowsAttributes.sdfRenderDistance: Float get() = renderDistance + renderSize
