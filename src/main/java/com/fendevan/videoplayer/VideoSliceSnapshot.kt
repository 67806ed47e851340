package com.fendevan.videoplayer

/**
 * Immutable copy of a slice's playback fields, taken so a later VideoSlice can be compared against
 * it with hasSliceChanged.
 */
class VideoSliceSnapshot(
        private val uuid: String,
        private val durationUs: Long,
        private val mediaPath: String?,
        private val speed: Float,
        private val speeds: FloatArray?,
        private val begin: Long,
        private val end: Long,
        private val denoiseEnable: Boolean
) {
    fun getBegin(): Long {
        return begin
    }

    fun isDenoiseEnabled(): Boolean {
        return denoiseEnable
    }

    fun getDurationUs(): Long {
        return durationUs
    }

    fun getEnd(): Long {
        return end
    }

    fun getMediaPath(): String? {
        return mediaPath
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSliceSnapshot) return false
        if (uuid != other.uuid) return false
        if (durationUs != other.durationUs) return false
        if (mediaPath != other.mediaPath) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (speed.compareTo(other.speed) != 0) return false
        if (!speeds.contentEquals(other.speeds)) return false
        if (begin != other.begin) return false
        if (end != other.end) return false
        if (denoiseEnable != other.denoiseEnable) return false

        return true
    }

    fun getSpeed(): Float {
        return speed
    }

    fun getSpeeds(): FloatArray? {
        return speeds
    }

    /**
     * Standard 31-multiplier combination over the same fields equals checks; a null mediaPath or
     * speeds contributes 0.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + durationUs.hashCode()
        result = 31 * result + (mediaPath?.hashCode() ?: 0)
        // Float.hashCode follows the bit pattern, matching the compareTo used in equals.
        result = 31 * result + speed.hashCode()
        result = 31 * result + (speeds?.contentHashCode() ?: 0)
        result = 31 * result + begin.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + denoiseEnable.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the array elements, or "null" when speeds is null.
        return "DalnoRelSnapshot(uuid=$uuid, durationUs=$durationUs, mediaPath=$mediaPath, speed=$speed, speeds=${speeds.contentToString()}, begin=$begin, end=$end, denoiseEnable=$denoiseEnable)"
    }
}
