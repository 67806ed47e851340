/*
 * A RecyclerView whose rows can be dragged sideways to reveal a second child view. On touch-down
 * it finds the row under the finger and measures how far that row may slide. A fast horizontal
 * fling, or a horizontal drag past the touch slop, makes it intercept the gesture. handleSlide
 * then scrolls the row and, on release, animates it fully open or closed through the Scroller and
 * computeScroll. Touching another row, or any gesture that is not a slide, resets the open row.
 * The layout manager must be a LinearLayoutManager.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlin.math.abs

class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    EpoxyRecyclerView(context, attrs, defStyle) {

    companion object {
        /**
         * Measured in pixels per second, since velocities are computed over 1000 ms.
         */
        private const val SNAP_VELOCITY = 600
        private const val INVALID_POSITION = -1
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var rect: Rect? = null

    private var lastX = 0f
    private var downX = 0f
    private var downY = 0f
    private val scroller: Scroller = Scroller(context)

    private var velocityTracker: VelocityTracker? = null
    private var isSliding = false
    private var slidingView: ViewGroup? = null
    private var slidingPosition = 0

    private fun addVelocitySample(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    private fun releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Runs on each frame while the snap animation lasts, and invalidate schedules the next
            // frame.
            slidingView!!.scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    private var maxScroll = 0
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        addVelocitySample(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastX = x.toFloat()
                downX = lastX
                downY = y.toFloat()
                // Touching no row skips the rest. onTouchEvent then sees INVALID_POSITION and
                // closes any row left open.
                slidingPosition = pointToPosition(x, y)
                if (slidingPosition == INVALID_POSITION) {
                    return super.onInterceptTouchEvent(e)
                }
                val preSlidingView = slidingView
                val layoutManager = layoutManager as LinearLayoutManager
                slidingView =
                    (getChildAt(slidingPosition - layoutManager.findFirstVisibleItemPosition()) as ViewGroup)
                if (preSlidingView != null && slidingView != preSlidingView) {
                    if (preSlidingView.scrollX != 0) {
                        preSlidingView.scrollTo(0, 0)
                    }
                }
                // Only rows with exactly two children can slide, by the width of the second child.
                // -1 marks a row that cannot slide.
                maxScroll = if (slidingView!!.childCount == 2) {
                    slidingView!!.getChildAt(1).width
                } else {
                    -1
                }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker!!.computeCurrentVelocity(1000)
                // Either a horizontal fling faster than SNAP_VELOCITY or a mostly horizontal drag
                // past the touch slop takes the gesture away from list scrolling.
                if (abs(velocityTracker!!.xVelocity) > SNAP_VELOCITY && Math.abs(velocityTracker!!.xVelocity) > Math.abs(
                        velocityTracker!!.yVelocity
                    )
                ) {
                    isSliding = true
                    return true
                }
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)
                ) {
                    isSliding = true
                    return true
                }
            }
            MotionEvent.ACTION_UP -> releaseVelocityTracker()
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!isSliding || slidingPosition == INVALID_POSITION) {
            // Any gesture that is not a slide closes the open row before normal scrolling.
            resetSlidingView()
            releaseVelocityTracker()
            return super.onTouchEvent(e)
        }
        return handleSlide(e)
    }

    private fun handleSlide(ev: MotionEvent): Boolean {
        val x = ev.x
        addVelocitySample(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                if (maxScroll != -1) {
                    val dx = lastX - x
                    // Keeps scrollX within (0, maxScroll]. A step that would leave that range is
                    // skipped, yet lastX still advances, so the step is dropped rather than
                    // deferred.
                    if (slidingView!!.scrollX + dx <= maxScroll && slidingView!!.scrollX + dx > 0) {
                        slidingView!!.scrollBy(dx.toInt(), 0)
                    }
                    lastX = x
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                resetSlidingView()
                maxScroll = -1
                isSliding = false
                slidingPosition = INVALID_POSITION
                releaseVelocityTracker()
            }
            MotionEvent.ACTION_UP -> {
                if (maxScroll != -1) {
                    val toScrollX = slidingView!!.scrollX
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val velocityX = velocityTracker!!.xVelocity //负向左，正向右
                    // Negative velocity means leftward. A fast left fling opens the row at 10 ms
                    // per remaining pixel, so going from 50 to 200 takes 1500 ms. A fast right
                    // fling closes it at 1 ms per pixel.
                    if (velocityX < -SNAP_VELOCITY) {
                        scroller.startScroll(
                            toScrollX,
                            0,
                            maxScroll - toScrollX,
                            0,
                            abs(maxScroll - toScrollX) * 10
                        )
                    } else if (velocityX >= SNAP_VELOCITY) {
                        scroller.startScroll(
                            toScrollX,
                            0,
                            -toScrollX,
                            0,
                            abs(toScrollX)
                        )
                    } else {
                        // A slow release snaps to the nearer end. With maxScroll 200 and scrollX
                        // 120, the row opens over the remaining 80 ms.
                        if (toScrollX >= maxScroll / 2) {
                            scroller.startScroll(
                                toScrollX,
                                0,
                                maxScroll - toScrollX,
                                0,
                                abs(maxScroll - toScrollX)
                            )
                        } else {
                            scroller.startScroll(toScrollX, 0, -toScrollX, 0, abs(toScrollX))
                        }
                    }
                    invalidate()
                }
                // These are reset regardless of maxScroll, so the next touch-down starts from a
                // clean state.
                maxScroll = -1
                isSliding = false
                slidingPosition = INVALID_POSITION
                releaseVelocityTracker()
            }
        }
        return true
    }

    fun resetSlidingView() {
        if (slidingView != null) {
            if (slidingView!!.scrollX != 0) {
                slidingView!!.scrollTo(0, 0)
            }
        }
    }

    fun pointToPosition(x: Int, y: Int): Int {
        val layoutManager = layoutManager as LinearLayoutManager?
        val firstChildPos = layoutManager!!.findFirstVisibleItemPosition()
        val rect = rect ?: Rect().also { rect = it }
        // Checks the last child first, so the view drawn on top wins. The Rect is cached to avoid
        // an allocation on each touch.
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child.visibility == View.VISIBLE) {
                child.getHitRect(rect)
                if (rect.contains(x, y)) {
                    // Assumes child order matches adapter order, starting from the first visible
                    // item.
                    return firstChildPos + index
                }
            }
        }
        return INVALID_POSITION
    }
}
