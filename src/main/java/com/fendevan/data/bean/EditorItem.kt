/*
 * Base type for track items that carry a keyframe list: it keeps the list sorted by time offset,
 * records in validKeyPosition the last keyframe within durationUs, and turns a playback time into
 * interpolated parameters. Every add, replace, remove or clear goes through
 * notifyKeyframesChanged, which must run before calculation so the sort order and validKeyPosition
 * match the list. calKeyframeParams and calKeyframeParamsDecode share one search that finds the
 * surrounding pair of keyframes, eases the progress with the later keyframe's curve, and hands the
 * result to updateByKeyframe or updateByKeyframeDecode. Setting isAdjusting or isEditing suspends
 * that calculation.
 */
package com.fendevan.data.bean

import com.fendevan.vlog.base.extensions.replaceAt
import app.media2.BezierInterpolator
import app.media2.InterpolatorManager
import app.permission.Interpolation
import app.videoslice.util.interpolateMask
import app.keyframe.KeyframeSource

/**
 * 轨道中间数据最小单位
 */
abstract class EditorItem : Draggable, Undoable, Lockable, KeyframeSource {

    /**
     * Copies each keyframe's offset in list order, which is time order once notifyKeyframesChanged
     * has sorted the list.
     */
    override fun getKeyframeOffsets(): LongArray {
        return if (keyframes.isNotEmpty()) {
            val keyframeOffsets = LongArray(keyframes.size)
            for (j in keyframes.indices) {
                keyframeOffsets[j] = keyframes[j].timeOffsetUs
            }
            keyframeOffsets
        } else {
            LongArray(0)
        }
    }

    // 关键帧所在的位置
    @Transient
    open var activeKeyPosition = -1

    // 调节中，不计算关键帧参数
    @Transient
    open var isAdjusting = false

    // 正在编辑中，不需要更新关键帧
    @Transient
    open var isEditing = false

    // 插值效果
    open fun getCurveKeyFramePositions(): List<Int> {
        // Collects indices, not keyframes, of entries whose interpolatorId is above zero; such a
        // keyframe's curve shapes the segment that ends at it.
        return ArrayList<Int>().also { results ->
            keyframes.forEachIndexed { index, keyframe ->
                if (keyframe.interpolatorId > 0)
                    results.add(index)
            }
        }
    }

    abstract fun getUUID(): String

    abstract var keyframes: ArrayList<Keyframe>

    // 时长内最后一个关键帧的位置，在notifyKeyframesChanged时更新
    abstract var validKeyPosition: Int

    open fun getKeyframe(position: Int): Keyframe? = keyframes.getOrNull(position)

    /**
     * activeKeyPosition is -1 when no keyframe is active, so getOrNull returns null in that case.
     */
    open fun getActivateKeyframe(): Keyframe? = keyframes.getOrNull(activeKeyPosition)

    open fun addKeyframe(keyframe: Keyframe?) {
        if (keyframe == null) return
        if (keyframes == null) {
            keyframes = ArrayList()
        }
        keyframes.add(keyframe)
        notifyKeyframesChanged()
    }

    open fun updateActiveKeyframe() {
        when (activeKeyPosition) {
            -1 -> return
        }
        // Rebuilds the active keyframe with createKeyframe and keeps only the old time offset, so
        // its place in the sorted list does not move.
        updateKeyframe(activeKeyPosition) {
            createKeyframe(0).apply {
                timeOffsetUs = it.timeOffsetUs
            }
        }
    }

    open fun updateKeyframe(position: Int, keyframe: Keyframe) {
        // The result of replaceAt is copied into a fresh ArrayList and assigned back, so the
        // property holds a new list object afterwards.
        keyframes = keyframes.replaceAt(keyframe, position).let { ArrayList(it) }
        notifyKeyframesChanged()
    }

    open fun removeKeyframe(keyframe: Keyframe?) {
        keyframes.remove(keyframe)
        notifyKeyframesChanged()
    }

    open fun updateKeyframe(position: Int, modifier: (Keyframe) -> Keyframe) {
        getKeyframe(position)?.let {
            updateKeyframe(position, modifier(it))
        }
    }

    /**
     * A position at or past the size leaves the list as it is and returns null without notifying.
     */
    open fun removeKeyframe(removePosition: Int): Keyframe? {
        var keyframe: Keyframe? = null
        if (removePosition < keyframes.size) {
            keyframe = keyframes.removeAt(removePosition)
            notifyKeyframesChanged()
        }
        return keyframe
    }

    open fun removeActiveKeyframe() {
        if (activeKeyPosition >= 0 && activeKeyPosition < keyframes.size) {
            keyframes.removeAt(activeKeyPosition)
            // After the removal this index would point at a different keyframe, so the active
            // selection is cleared.
            activeKeyPosition = -1
            notifyKeyframesChanged()
        }
    }

    open fun hasKeyframes(): Boolean {
        return keyframes.isNotEmpty()
    }

    abstract fun createKeyframe(offsetUs: Long): Keyframe

    /**
     * Sorts by time offset, then sets validKeyPosition to the last index whose offset is at most
     * durationUs; for example, offsets 0, 2s and 5s with durationUs 3s give 1. If no offset fits,
     * validKeyPosition keeps its previous value.
     */
    open fun notifyKeyframesChanged() {
        keyframes.apply {
            if (size > 1) {
                sortBy { it.timeOffsetUs }
            }
            forEachIndexed { index, keyframe ->
                if (keyframe.timeOffsetUs <= durationUs) {
                    validKeyPosition = index
                }
            }
        }
    }

    abstract fun updateByKeyframe(keyframe: Keyframe)
    open fun updateByKeyframeDecode(keyframe: Keyframe) {}
    open fun shouldCalculateKeyframes(): Boolean = true

    // ptsDivideDiff 相对位移 [0,1]
    // linearPtsDivideDiff 线性位移 不带插值器 [0,1]
    open fun calculateKeyframe(k1: Keyframe, k2: Keyframe, ptsDivideDiff: Float, linearPtsDivideDiff: Float): Keyframe {
        // Transforms and the mask use the eased ptsDivideDiff; the centre coordinates are
        // interpolated separately and applied together through updatePosition.
        return Keyframe().apply {
            this.mask = Mask()
            this.radians = Interpolation.lerp(ptsDivideDiff, k1.radians, k2.radians)
            updatePosition(
                Interpolation.lerp(ptsDivideDiff, k1.getCenterX(), k2.getCenterX()),
                Interpolation.lerp(ptsDivideDiff, k1.getCenterY(), k2.getCenterY())
            )
            this.scale = Interpolation.lerp(ptsDivideDiff, k1.scale, k2.scale)
            this.scaleX = Interpolation.lerp(ptsDivideDiff, k1.scaleX, k2.scaleX)
            this.scaleY = Interpolation.lerp(ptsDivideDiff, k1.scaleY, k2.scaleY)
            this.alpha = Interpolation.lerp(ptsDivideDiff, k1.alpha, k2.alpha)
            this.mask?.interpolateMask(ptsDivideDiff, k1.mask, k2.mask)
        }
    }

    open fun calculateKeyframeDecode(k1: Keyframe, k2: Keyframe, ptsDivideDiff: Float, linearPtsDivideDiff: Float): Keyframe {
        return Keyframe().apply {
            // Volume uses the linear progress, so a keyframe's easing curve does not bend the
            // audio ramp.
            this.volume = Interpolation.lerp(linearPtsDivideDiff, k1.volume, k2.volume)
        }
    }

    open fun getKeyframeStartTimeUs(): Long {
        return getStartTimeUs()
    }

    open fun getInterpolatorIdByPosition(position: Int): Int {
        return getKeyframe(position)?.interpolatorId ?: -1
    }

    // 按当前时间计算关键帧参数并回调
    private fun commonCalKeyframeParams(timeUs: Long, updateKeyframeParams: (Keyframe) -> Unit, calculateKeyframeParams: (Keyframe, Keyframe, Float, Float) -> Keyframe) {
        // 不需要计算关键帧参数或者正在编辑时，直接返回
        if (!shouldCalculateKeyframes())
            return
        // 只有当item不再调节和编辑的时候，再更新关键帧参数
        if (isAdjusting || isEditing)
            return

        if (keyframes.isNullOrEmpty()) return
        // Guards the index lookups below against a validKeyPosition left beyond the end of the
        // list.
        if (validKeyPosition >= keyframes.size) return
        var nextKeyframe: Keyframe?
        val keyframeStartTimeUs = getKeyframeStartTimeUs()
        // 当前时间小于等于第1个帧, 直接取值
        if (timeUs <= keyframes[0].timeOffsetUs + keyframeStartTimeUs) {
            updateKeyframeParams(keyframes[0])
            return
        }
        if (timeUs >= keyframes[validKeyPosition].timeOffsetUs + keyframeStartTimeUs) {
            updateKeyframeParams(keyframes[validKeyPosition])
            return
        }

        for (index in 0 until validKeyPosition) {
            if (timeUs >= (keyframes[index].timeOffsetUs + keyframeStartTimeUs) && timeUs <= (keyframes[index + 1].timeOffsetUs + keyframeStartTimeUs)) {
                val keyframe = keyframes[index]
                nextKeyframe = keyframes[index + 1]
                val delta = (nextKeyframe.timeOffsetUs - keyframe.timeOffsetUs)
                // Example: neighbours at offsets 1s and 3s, with start time 0 and timeUs 1.5s,
                // give 0.5s / 2s = 0.25.
                val linearPtsDivideDiff = (timeUs - getStartTimeUs() - keyframe.timeOffsetUs) * 1.0f / delta
                // The curve comes from the later keyframe of the pair; without a registered
                // interpolator the progress stays linear.
                val interpolator = InterpolatorManager.getInstance().getInterpolator(nextKeyframe.interpolatorId)
                val ptsDivideDiff = interpolator?.run { BezierInterpolator.evaluateItems(curve, linearPtsDivideDiff) }
                    ?: linearPtsDivideDiff
                val updatedKeyframe = calculateKeyframeParams(keyframe, nextKeyframe, ptsDivideDiff, linearPtsDivideDiff)
                updateKeyframeParams(updatedKeyframe)
                break
            }
        }
    }

    // 更新正常播放预览
    open fun calKeyframeParams(timeUs: Long) {
        // Feeds the preview path, where the subclass's updateByKeyframe applies the fully
        // interpolated transform.
        commonCalKeyframeParams(timeUs, this::updateByKeyframe, this::calculateKeyframe)
    }

    // 更新Decode后的帧数据
    open fun calKeyframeParamsDecode(timeUs: Long) {
        commonCalKeyframeParams(timeUs, this::updateByKeyframeDecode, this::calculateKeyframeDecode)
    }

    open fun clearKeyframes() {
        keyframes.clear()
        notifyKeyframesChanged()
    }

    val actionTargetType: ActionTargetType
        get() = when (editorItemType) {
            // Types not listed, such as GROUP, GRID_LAYOUT and VIDEO_DRAWABLE, fall through to
            // ActionTargetUniversalTypeNone.
            EditorItemType.MAIN,
            -> ActionTargetType.ActionTargetUniversalTypeNormal
            EditorItemType.SUBTITLE -> ActionTargetType.ActionTargetUniversalTypeTitle
            EditorItemType.STICKER -> ActionTargetType.ActionTargetUniversalTypePiP
            EditorItemType.AUTO_LAYOUT -> ActionTargetType.ActionTargetUniversalTypeGroup
            EditorItemType.MUSIC -> ActionTargetType.ActionTargetUniversalTypeMusic
            EditorItemType.EFFECT -> ActionTargetType.ActionTargetUniversalTypeEffect
            EditorItemType.RECORD -> ActionTargetType.ActionTargetUniversalTypeVoice
            else -> ActionTargetType.ActionTargetUniversalTypeNone
        }

    abstract val editorItemType: EditorItemType
}
