package app.keyframe

/**
 * Source of keyframe offsets, returned as one LongArray.
 */
interface KeyframeSource {
    /**
     * returns the offsets of keyframes
     */
    fun getKeyframeOffsets(): LongArray
}
