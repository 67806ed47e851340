/*
 * Holds single-filter transition settings; isTransitionActive is true only when the flag is set
 * and progress lies strictly between 0 and 1, so the default -1 counts as inactive.
 */
package com.fendevan.core.util

data class SingleTransitionFilterParam(
    var needSingleFilterTransition: Boolean = false,
    var singleFilterTransitionShowType: Short = 1003,
    var singleFilterTransitionDirectionType: Byte = -1,
    var singleFilterTransitionProgress: Float = -1f,
) {
    fun isTransitionActive(): Boolean {
        return needSingleFilterTransition && singleFilterTransitionProgress > 0 && singleFilterTransitionProgress < 1
    }
}
