/*
 * Keyframe animation of an element, with canvas size and length plus optional in, out and loop
 * animations.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson maps the JSON keys in, out and loop onto the renamed properties.
 */
@Keep
data class ElementKeyframeAnimation(
    val canvasHeight: Int,
    val canvasWidth: Int,
    val length: Float,
    @SerializedName("in")
    val inAnimation: KeyframeAnimation?,
    @SerializedName("out")
    val outAnimation: KeyframeAnimation?,
    @SerializedName("loop")
    val loopAnimation: KeyframeAnimation?
) : Serializable
