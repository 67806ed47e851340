/*
 * Paints overlays on a view in a fixed order: a transition frame at timeUs, then a black mask,
 * then the watermark, so each later layer covers the earlier ones. Setting either draw flag
 * requests a repaint. Changing timeUs alone does not. Size changes are forwarded only to the
 * watermark.
 */
package com.fendevan.videogenerator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.fendevan.videogenerator.videocanvas.VideoDrawable
import com.fendevan.videogenerator.videocanvas.drawable.MaskDrawable
import com.fendevan.videogenerator.videocanvas.drawable.TransitionDrawable
import app.video.util.SliceTransitionHelper

class PlayerMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SliceTransitionHelper.TransitionTarget {

    /**
     * Read only while the transition flag is on, and passed to TransitionDrawable.onDraw as the
     * frame time.
     */
    var timeUs: Long  = 0

    var drawMaskDrawable: Boolean  = false
            set(value) {
                field = value
                // postInvalidate can be called from non-UI threads, so this flag may be toggled
                // off the main thread.
                postInvalidate()
            }

    var watermarkDrawable: VideoDrawable?  = null

    private val maskDrawable = MaskDrawable(0)
    private var drdawTransition = false
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Entry point from SliceTransitionHelper.TransitionTarget; it goes through the private setter
     * so the view repaints.
     */
    override fun setDrawTransition(drawTransition: Boolean) {
        drdawTransition = drawTransition
    }

    private val transitionDrawable = TransitionDrawable()

    override fun getTransitionDrawable(): TransitionDrawable = transitionDrawable


    init {
        maskDrawable.color = Color.BLACK
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width != 0 && height != 0) { // 有可能两者有一个为0，此时canvas不为null，但是无法绘制任何东西
            if (drdawTransition) {
                transitionDrawable.onDraw(canvas, timeUs)
            }
            if (drawMaskDrawable) {
                maskDrawable.draw(canvas, 0L, -1)
            }

            watermarkDrawable?.draw(canvas, 0L, -1)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a watermark that is already set at resize time receives the size; one assigned
        // later is not given it here.
        watermarkDrawable?.setContainerSize(w, h)
    }

}
