/*
 * Overlay view that paints a transition effect and then a black mask over playback content. Each
 * write to timeUs hands the current time, slices, transitions and duration to
 * SliceTransitionHelper. Through the TransitionTarget interface, the helper supplies the
 * TransitionDrawable and toggles drawTransition. Both of these paths post an invalidate, so onDraw
 * repaints with the new state. Callers should set slices and transitions before advancing timeUs,
 * because the helper reads whatever values are stored at that moment.
 */
package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.video.util.SliceTransitionHelper
import com.fendevan.videogenerator.videocanvas.VideoDrawable
import com.fendevan.videogenerator.videocanvas.drawable.MaskDrawable
import com.fendevan.videogenerator.videocanvas.drawable.TransitionDrawable
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice

class PlayerMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    SliceTransitionHelper.TransitionTarget {

    interface DurationSource {
        val durationUs: Long
    }

    /**
     * Supplies the total duration for transition timing; while it is null, the helper receives 0.
     */
    var callback: DurationSource? = null

    private var videoDrawable: VideoDrawable? = null

    private var slice: VideoSlice? = null
    private var nextSlice: VideoSlice? = null

    private var beginTransition: SliceTransition? = null
    private var endTransition: SliceTransition? = null

    /**
     * postInvalidate lets this be toggled from a non-UI thread and still repaint on the next
     * frame.
     */
    var drawMaskDrawable = false
        set(value) {
            field = value
            postInvalidate()
        }

    private var drawTransition = false

    /**
     * Every assignment re-evaluates whether a transition is active, even when the value is
     * unchanged.
     */
    var timeUs = 0L
        set(value) {
            field = value
            SliceTransitionHelper.updateDrawTransition(
                value,
                slice,
                nextSlice,
                this,
                beginTransition,
                endTransition,
                callback?.durationUs ?: 0L
            )
        }

    private val maskDrawable = MaskDrawable(0)

    private val transitionDrawable = TransitionDrawable()

    override fun getTransitionDrawable(): TransitionDrawable = transitionDrawable

    init {
        // The mask is always painted opaque black.
        maskDrawable.setColor(Color.BLACK)
    }

    fun setSlices(videoSlice: VideoSlice, nextVideoSlice: VideoSlice?) {
        this.slice = videoSlice
        this.nextSlice = nextVideoSlice
    }

    fun setTransitions(beginTransition: SliceTransition?, endTransition: SliceTransition?) {
        this.beginTransition = beginTransition
        this.endTransition = endTransition
    }

    /**
     * Called back by SliceTransitionHelper, not by player code, whenever the time enters or leaves
     * a transition window.
     */
    override fun setDrawTransition(draw: Boolean) {
        drawTransition = draw
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until layout has given the view a nonzero size.
        if (width == 0 || height == 0) {
            return
        }
        // The transition is drawn first so that the mask, when enabled, covers it.
        if (drawTransition) {
            transitionDrawable.onDraw(canvas, timeUs)
        }
        if (drawMaskDrawable) {
            maskDrawable.draw(canvas, 0L, -1)
        }
        videoDrawable?.let {
            it.draw(canvas, 0L, -1);
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (videoDrawable as? EditorComponent)?.setContainerSize(w, h)
    }
}
