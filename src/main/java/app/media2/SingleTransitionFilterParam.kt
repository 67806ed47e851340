/*
 * Holds the mutable settings of a single filter transition: an enable flag, a show type, a
 * direction and a progress value, read and written through explicit getters and setters.
 */
package app.media2

/**
 * As a data class, equals and hashCode cover all four private values, so setters change both.
 */
data class SingleTransitionFilterParam(
    private var needSingleFilterTransition: Boolean = false,
    private var singleFilterTransitionShowType: Short = 1003,
    private var singleFilterTransitionDirectionType: Byte = -1,
    private var singleFilterTransitionProgress: Float = -1f
) {
    fun getSingleFilterTransitionDirectionType(): Byte = singleFilterTransitionDirectionType
    fun getSingleFilterTransitionProgress(): Float = singleFilterTransitionProgress
    fun getSingleFilterTransitionShowType(): Short = singleFilterTransitionShowType
    /**
     * True only while enabled and progress lies strictly between 0 and 1; the default -1, or
     * exactly 0 or 1, gives false.
     */
    fun isTransitionInProgress(): Boolean {
        return needSingleFilterTransition && singleFilterTransitionProgress > 0 && singleFilterTransitionProgress < 1
    }

    fun setNeedSingleFilterTransition(needSingleFilterTransition: Boolean) {
        this.needSingleFilterTransition = needSingleFilterTransition
    }

    fun setSingleFilterTransitionDirectionType(singleFilterTransitionDirectionType: Byte) {
        this.singleFilterTransitionDirectionType = singleFilterTransitionDirectionType
    }

    fun setSingleFilterTransitionProgress(singleFilterTransitionProgress: Float) {
        this.singleFilterTransitionProgress = singleFilterTransitionProgress
    }

    fun setSingleFilterTransitionShowType(singleFilterTransitionShowType: Short) {
        this.singleFilterTransitionShowType = singleFilterTransitionShowType
    }
}
