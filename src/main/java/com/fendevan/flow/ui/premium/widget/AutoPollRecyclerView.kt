/*
 * Makes a RecyclerView scroll on its own: startPolling posts AutoPollTask, which scrolls the list
 * by DELTA pixels on both axes and reposts itself every DELTA_MS milliseconds while polling and
 * autoPollEnabled are both true. A touch down pauses the loop, and lifting or cancelling the touch
 * restarts it, but only after startPolling has set autoPollEnabled; detaching from the window
 * stops it.
 */
package com.fendevan.flow.ui.premium.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var polling = false
    private var autoPollEnabled = false
    var autoPollTask: AutoPollTask

    fun startPolling() {
        // Removing the pending task first keeps a single self-reposting chain; otherwise each call
        // would add a chain and speed up scrolling.
        if (polling) {
            stopPolling()
        }
        autoPollEnabled = true
        polling = true
        postDelayed(autoPollTask, DELTA_MS.toLong())
    }

    private fun stopPolling() {
        polling = false
        removeCallbacks(autoPollTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPolling()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val action = e.action
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                if (autoPollEnabled) {
                    startPolling()
                }
            }
        } else {
            if (polling) {
                stopPolling()
            }
        }
        return super.onTouchEvent(e)
    }

    init {
        autoPollTask = AutoPollTask(this)
    }

    class AutoPollTask(reference: AutoPollRecyclerView) : Runnable {
        /**
         * Held weakly so a queued task does not keep the view alive; a cleared reference ends the
         * loop.
         */
        private val viewRef: WeakReference<AutoPollRecyclerView> = WeakReference<AutoPollRecyclerView>(
            reference
        )
        override fun run() {
            val view = viewRef.get()
            if (view != null && view.polling && view.autoPollEnabled) {
                val context = view.context
                if (context is Activity) {
                    // Returning without reposting stops the loop for good once the hosting
                    // Activity is destroyed.
                    if (context.isDestroyed) {
                        return
                    }
                }
                view.scrollBy(DELTA, DELTA)
                view.postDelayed(view.autoPollTask, DELTA_MS.toLong())
            }
        }
    }

    companion object {
        private const val DELTA = 2
        private const val DELTA_MS = 50
    }
}
