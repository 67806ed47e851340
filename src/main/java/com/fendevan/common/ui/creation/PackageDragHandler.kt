/*
 * Lets vertical drags move an EpoxyRecyclerView's top margin between collapsedMargin and
 * expandedMargin, then snaps it to one end. Events from touchListener go through onTouch to a
 * GestureDetector. Its onScroll shifts the margin and stores the drag direction in the
 * controller's isSpread, which ACTION_UP reads to choose expand or collapse. Both animate the
 * margin with a cancellable ValueAnimator through applyTopMargin, which also turns the
 * controller's arrow icon and swaps its title.
 */
package com.fendevan.common.ui.creation

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.fendevan.common.R

class PackageDragHandler(
    private val context: Context,
    val backgroundView: EpoxyRecyclerView,
    val creationPackageItemController: PackageItemController
) {

    var collapsedMargin = 0
    var expandedMargin = 0

    private var snapAnimator: ValueAnimator? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean = false

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A negative velocityY with the list scrolled off its top leaves the fling to the
            // list; otherwise the fling counts as handled only while the margin is strictly
            // between the bounds.
            if (velocityY < 0) {
                val scrollOffset = backgroundView.computeScrollOffset()
                if (scrollOffset != 0) return false
            }
            val layoutParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
            return layoutParams.topMargin < expandedMargin && layoutParams.topMargin > collapsedMargin
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceY is previous minus current position, so a negative value is a downward
            // drag, which is left to the list until the list is back at its top.
            if (distanceY < 0) {
                val scrollOffset = backgroundView.computeScrollOffset()
                if (scrollOffset != 0) return false
            }
            val layoutParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
            // A 20px downward drag gives distanceY -20 and turns margin 100 into 120. A step that
            // would leave the range is dropped whole, so the margin can stop short of a bound
            // instead of clamping to it.
            val nextMargin = (layoutParams.topMargin - distanceY).toInt()
            if (nextMargin in collapsedMargin..expandedMargin) {
                applyTopMargin(nextMargin)
                creationPackageItemController.isSpread = distanceY < 0
                return true
            }
            return false
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean = false

    })

    val touchListener: (MotionEvent) -> Boolean
        get() = { onTouch(it) }

    /**
     * Scroll estimate: first visible position times that item's height minus its top, so position
     * 2, height 100 and top -30 give 230; zero means the list is at its top.
     */
    fun EpoxyRecyclerView.computeScrollOffset(): Int {
        val linearLayoutManager = (layoutManager as LinearLayoutManager)
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val viewAtPosition = linearLayoutManager.findViewByPosition(firstVisibleItem)!!
        val scrollOffset = firstVisibleItem * viewAtPosition.height - viewAtPosition.top
        return scrollOffset
    }

    /**
     * ACTION_UP snaps by the last drag direction, and the event still reaches the gesture detector
     * afterwards.
     */
    private fun onTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (creationPackageItemController.isSpread) {
                    expand()
                } else {
                    collapse()
                }
            }
        }
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Longer snaps for longer trips: with margins 0 and 300 the unit is 100, so expanding from 50
     * takes 200ms, from 150 takes 150ms and from 250 takes 100ms; collapsing mirrors this, so from
     * 250 it takes 200ms.
     */
    private fun calculateDuration(currentMarginTop: Int, isSpread: Boolean): Long {
        val margin = expandedMargin - collapsedMargin
        val unit = margin / 3
        return if (isSpread) {
            when {
                currentMarginTop in collapsedMargin..(collapsedMargin + unit) -> 200
                currentMarginTop in collapsedMargin..(collapsedMargin + unit * 2) -> 150
                else -> 100
            }
        } else {
            when {
                currentMarginTop in (expandedMargin - unit)..expandedMargin -> 200
                currentMarginTop in (expandedMargin - unit * 2)..expandedMargin -> 150
                else -> 100
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun collapse() {
        val layoutParams = backgroundView.layoutParams as? ViewGroup.MarginLayoutParams
        val currentMarginTop = layoutParams?.topMargin ?: 0
        // Cancelling before the early return stops an animation heading the other way even when
        // the margin already rests on the target.
        snapAnimator?.cancel()
        if (currentMarginTop == collapsedMargin) return
        creationPackageItemController.isSpread = false
        val showDuration = calculateDuration(currentMarginTop, isSpread = false)
        snapAnimator = ValueAnimator.ofInt(currentMarginTop, collapsedMargin).setDuration(showDuration).apply {
            addUpdateListener(::onCollapseAnimationUpdate)
            start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun expand() {
        val layoutParams = backgroundView.layoutParams as? ViewGroup.MarginLayoutParams
        val currentMarginTop = layoutParams?.topMargin ?: 0
        snapAnimator?.cancel()
        if (currentMarginTop == expandedMargin) return
        creationPackageItemController.isSpread = true
        val showDuration = calculateDuration(currentMarginTop, isSpread = true)
        snapAnimator = ValueAnimator.ofInt(currentMarginTop, expandedMargin).setDuration(showDuration).apply {
            addUpdateListener(::onExpandAnimationUpdate)
            start()
        }
    }

    private fun onExpandAnimationUpdate(valueAnimator: ValueAnimator) {
        applyTopMargin(valueAnimator.animatedValue as Int)
    }

    private fun onCollapseAnimationUpdate(valueAnimator: ValueAnimator) {
        applyTopMargin(valueAnimator.animatedValue as Int)
    }

    fun applyTopMargin(topMargin: Int) {
        val layoutParams = (backgroundView.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topMargin = topMargin
        }
        backgroundView.layoutParams = layoutParams
        // fraction runs from 0 at collapsedMargin to 1 at expandedMargin, so margin 150 in 0..300
        // turns the arrow 90 degrees; the title changes only at exactly 0 or 180.
        val fraction: Float = (topMargin - collapsedMargin) / (expandedMargin.toFloat() - collapsedMargin)
        val angle = 180f * fraction
        creationPackageItemController.arrowIconView?.apply { rotation = angle }
        when (angle) {
            0.0f -> creationPackageItemController.arrowTitleView?.text =
                context.getString(R.string.frv_creation_package_expand)
            180.0f -> creationPackageItemController.arrowTitleView?.text =
                context.getString(R.string.frv_creation_package_collapse)
        }
    }

}
