/*
 * Declares the contract for items whose volume and mute state can be driven by keyframes, joining
 * the KeyframeSource and Draggable contracts. Implementers hold a mutable keyframe list, an active
 * index and a nullable active keyframe. They provide create, add, update, remove and clear
 * operations plus a change notification. Two parallel families, plain and Decode, compute a
 * keyframe between a left and a right neighbour at a timestamp and apply it.
 */
package com.fendevan.data.bean

import app.keyframe.KeyframeSource

interface VolumeAdjustable : KeyframeSource, Draggable {
    var isMuted: Boolean


    val keyframeStartTimeUs: Long

    override fun getKeyframeOffsets(): LongArray

    var volume: Float
    var activeKeyPosition: Int
    var keyframes: ArrayList<Keyframe>
    val activateKeyframe: Keyframe?
    val curveKeyFramePositions: List<Int>

    fun createKeyframe(timeStamp: Long): Keyframe
    fun addKeyframe(keyframe: Keyframe)
    fun calKeyframeParams(timeStamp: Long)

    fun getKeyframe(index: Int): Keyframe
    /**
     * The index overload returns the removed keyframe, while the object overload returns nothing.
     */
    fun removeKeyframe(index: Int): Keyframe
    fun removeKeyframe(keyframe: Keyframe)
    fun notifyKeyframesChanged()
    fun updateActiveKeyframe()
    fun hasKeyframes(): Boolean
    fun updateKeyframe(index: Int, keyframe: Keyframe)
    /**
     * The lambda overload lets a caller change the keyframe at an index in place instead of
     * supplying a replacement.
     */
    fun updateKeyframe(index: Int, update: (Keyframe) -> Unit)
    fun clearKeyframes()
    fun removeActiveKeyframe()
    fun updateByKeyframe(keyframe: Keyframe)
    fun getInterpolatorIdByPosition(position: Int): Int

    /**
     * 计算关键帧（时间戳计算版本）
     *
     * @param start 左侧关键帧
     * @param end 右侧关键帧
     * @param currentTimeStampUs 当前位置（微秒）
     * @param offsetInSourceUs 时间偏移量
     * @return 计算后的关键帧
     */
    fun calculateKeyframe(
        start: Keyframe?, end: Keyframe?,
        currentTimeStampUs: Float, offsetInSourceUs: Float
    ): Keyframe?

    fun calculateKeyframeDecode(
        start: Keyframe?, end: Keyframe?,
        currentTimeStampUs: Float, offsetInSourceUs: Float
    ): Keyframe?

    fun calKeyframeParamsDecode(timeStamp: Long)
    fun updateByKeyframeDecode(keyframe: Keyframe)
}
