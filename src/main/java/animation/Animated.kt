package animation

/**
 * Read-only view of an animation's play time, duration and eased progress.
 */
interface Animated {

    fun getCurrentPlayTime(): Long

    /**
     * Return the interpolated animation progress in life span
     */
    fun getInterpolatedFraction(): Float

    fun getDuration(): Long

}
