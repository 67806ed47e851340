/*
 * A ProgressBar measured in 100 units per page. setPageCount resets the bar and animates it to
 * page one. animateProgress(page) then moves the bar toward the end of that page. Each new
 * animation cancels the one before it.
 */
package com.fendevan.template.ui.export

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import kotlin.math.roundToLong

/**
 * a progress bar supports multi pages
 */
class MultiplePageProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private val progressPerPage = 100
    private var durationScale = 1f

    private var animator: ObjectAnimator? = null
    private fun cancelAnimator() {
        animator?.cancel()
    }

    /**
     * animate to progress[page]
     */
    fun animateProgress(page: Int) {
        cancelAnimator()
        // maxOf keeps the target at or above the current progress, so a lower page number leaves
        // the bar where it is.
        animator = ObjectAnimator.ofInt(
            this,
            "progress",
            progress,
            maxOf(progress, progressPerPage * page)
        ).apply {
            duration = (durationScale * 1000).roundToLong()
        }

        animator?.start()
    }

    fun setPageCount(pageCount: Int) {
        cancelAnimator()
        progress = 0
        max = progressPerPage * pageCount
        durationScale = 1f

        if (pageCount > 1) {
            // Shortens each page's animation for multi-page jobs: 2 pages give 0.5 s, and 4 or
            // more clamp at 0.3 s.
            durationScale = maxOf(1f / pageCount, 0.3f)
        }

        animateProgress(1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimator()
    }
}
