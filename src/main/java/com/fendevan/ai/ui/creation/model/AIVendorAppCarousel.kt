/*
 * Shows app items in an Epoxy carousel that can force a fixed width on each child and reports taps
 * that land on empty space rather than on an item. The width must come through setWidth before
 * children attach. Each attached child then takes that width and wraps its height. Every child
 * attach rebuilds a GestureDetector and reinstalls the touch listener that feeds it, and that
 * listener consumes only a single tap with no child under it.
 */
package com.fendevan.ai.ui.creation.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.Carousel

class AIVendorAppCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * Stays -1 until setWidth is called. The value is in pixels, since the caller passes dp
     * already converted.
     */
    private var width: Int = -1
    private var height: Int = -1
    private var gestureDetector: GestureDetector? = null

    private var carouselClickCallback: (() -> Unit)? = null

    /**
     * With a null callback, empty-space taps are still consumed but nothing is invoked.
     */
    fun setCarouselClickCallback(callback: (() -> Unit)?) {
        carouselClickCallback = callback
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // Replaced on each child attach; every detector reads the same callback field, so any of
        // them behaves alike.
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.OnGestureListener {
                // Returning false on down leaves the event unconsumed, so the RecyclerView's own
                // touch handling, including scrolling, still runs.
                override fun onDown(e: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {}

                // A tap that hits no child counts as a click on the carousel itself.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    // Coordinates are in this view's space, as findChildViewUnder expects.
                    // Returning true marks the tap as consumed.
                    return if (findChildViewUnder(event.x, event.y) == null) {
                        carouselClickCallback?.invoke()
                        true
                    } else {
                        false
                    }
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {}

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    return false
                }
            }
        )

        // The width is applied only once setWidth got a positive value.
        if (width > 0) {
            // Example: 112dp at a density of 3 gives each item a width of 336 px, overriding its
            // own layout.
            child.layoutParams.width = width
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // A false result from the detector lets the event fall through to the RecyclerView's own
        // onTouchEvent.
        setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event) ?: false
        }
    }
}
