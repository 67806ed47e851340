/*
 * Declares the contract for an editable media clip that can be seeked, dragged and driven by
 * keyframes. Volume, mute, fades, speed, name and audio info sit beside a keyframe list and an
 * active keyframe position. Keyframes are addressed by their list position. Computing,
 * interpolating and applying keyframe values each come in a plain and a Decode variant.
 */
package com.fendevan.data.bean

import app.keyframe.KeyframeSource

interface MediaItem : Seekable, Draggable, KeyframeSource {

    var volume: Float
    val mediaPath: String
    val mediaUUID: String
    var isMuted: Boolean
    val isHasFadeIn: Boolean
    val isHasFadeOut: Boolean
    var fadeInDurationUs: Long
    var fadeOutDurationUs: Long
    val keyframeStartTimeUs: Long
    val isWholeAudio: Boolean
    var keyframes: ArrayList<Keyframe>
    var activeKeyPosition: Int
    val audioInfoItem: AudioInfoItem

    var name: String
    var speed: Float
    override fun getKeyframeOffsets(): LongArray
    val activateKeyframe: Keyframe
    val curveKeyFramePositions: List<Int>
    /**
     * This is the only member with a default body, so every implementer is playable unless it
     * overrides this getter.
     */
    val isPlayable get() = true

    fun clearKeyframes()

    fun calKeyframeParams(timeUs: Long)

    fun calKeyframeParamsDecode(timeUs: Long)

    fun addKeyframe(keyframeInfo: Keyframe)

    fun calculateKeyframe(
        startKeyframe: Keyframe,
        endKeyframe: Keyframe,
        time: Float,
        millionTime: Float
    ): Keyframe

    fun calculateKeyframeDecode(
        startKeyframe: Keyframe,
        endKeyframe: Keyframe,
        time: Float,
        millionTime: Float
    ): Keyframe

    fun createKeyframe(time: Long): Keyframe

    fun hasKeyframes(): Boolean

    fun getKeyframe(position: Int): Keyframe

    fun getInterpolatorIdByPosition(position:Int):Int

    fun updateKeyframe(position: Int, keyframe: Keyframe)

    /**
     * The block runs with the keyframe at that position as its receiver and returns either a
     * Keyframe or null.
     */
    fun updateKeyframe(position: Int, block: Keyframe.() -> Keyframe?)

    fun notifyKeyframesChanged()

    fun updateByKeyframe(keyframe: Keyframe)

    fun updateByKeyframeDecode(keyframe: Keyframe)

    fun updateActiveKeyframe()

    fun removeKeyframe(position: Int): Keyframe?

    fun removeKeyframe(keyframe: Keyframe)

    fun removeActiveKeyframe()

    fun hasSpeedConfigured(): Boolean
}
