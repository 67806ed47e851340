/*
 * Draws subtitle template text that is laid out at a fixed 500 px font size and scaled by
 * getRenderFontSize() / 500 when drawing, measuring, hit testing and reporting the baseline. An
 * optional effect turns the text into per-letter spans animated over durationUs, either fading in
 * one by one for typing or through KtvEffectDrawer. Only single taps are answered; the other
 * gesture callbacks return false.
 */
package com.fendevan.videogenerator.subtitle.template.text

import android.graphics.Canvas
import android.text.Layout
import android.view.MotionEvent
import app.permission.ParcelUtils
import app.transition.AnimationSet
import app.transition.StaggerInterpolator
import app.transition.TransformTransition
import app.util.rounding.roundFloatToInt
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.KTVEffect
import com.fendevan.data.bean.subtitle.TypingEffect
import com.fendevan.videogenerator.subtitle.text.AnimationTextDrawable
import app.subtitle.ktv.KtvEffectDrawer
import text.span.EffectSpan

class SubtitleTemplateTextDrawable : AnimationTextDrawable() {
    companion object {
        private const val RENDER_FONT_SIZE = 500f
    }

    var effect: Effect? = null
    /**
     * Adds the same render scale to the inverse matrix that onSingleTapUp uses to map touch
     * points.
     */
    override fun setMatrixParam(canvas: Canvas) {
        super.setMatrixParam(canvas)

        val factor =
            getRenderFontSize() / RENDER_FONT_SIZE
        currentInvertMatrix?.postScale(factor, factor)
    }

    override fun assumeTextSize() {
        textPaint?.textSize = RENDER_FONT_SIZE
    }

    /**
     * The hit box is the drawn size widened by fontSize on the left and right only; a missing
     * layout or any exception counts as a miss.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        try {
            val event = ParcelUtils.copyParcelable<MotionEvent>(e)
            event.transform(currentInvertMatrix)
            return if (getLayout() == null) {
                false
            } else {
                event.x <= getDrawedWidth() + fontSize &&
                        event.y <= getDrawedHeight() &&
                        event.x >= -fontSize &&
                        event.y >= 0
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(start: MotionEvent?, end: MotionEvent?): Boolean {
        return false
    }

    override fun onActionCancelOrUp(event: MotionEvent): Boolean {
        return false
    }

    /**
     * The layout is reset before the new duration is stored; transformText reads durationUs when
     * it builds effect animations.
     */
    override fun setDurationUs(durationUs: Long) {
        resetLayout("setDurationUs")
        super.setDurationUs(durationUs)
    }

    override fun measureTextInternal(): FloatArray {
        return floatArrayOf(getDrawedWidth(), getDrawedHeight())
    }

    /**
     * Shadow and stroke are skipped whenever an effect is set.
     */
    override fun drawShadowAndStroke(): Boolean {
        return super.drawShadowAndStroke() && effect == null
    }

    /**
     * Scales the 500 px layout to the render size, e.g. a render size of 50 gives 0.1.
     */
    override fun onDrawPre(canvas: Canvas, currentTime: Long) {
        val scaleFactor = getRenderFontSize() / RENDER_FONT_SIZE
        canvas.scale(scaleFactor, scaleFactor)
    }

    override fun onDrawAfter(canvas: Canvas, currentTime: Long) {
    }

    /**
     * Undoes the canvas scaling: scale 1 at render size 50 gives 10.
     */
    override fun getRealScale(): Float {
        return getScale() * RENDER_FONT_SIZE / getRenderFontSize()
    }

    /**
     * A null layout measures 0.
     */
    override fun getDrawedWidthInternal(layout: Layout?): Float {
        return (layout?.width ?: 0) * getRenderFontSize() / RENDER_FONT_SIZE
    }

    override fun getDrawedHeightInternal(layout: Layout?): Float {
        return (layout?.height ?: 0) * getRenderFontSize() / RENDER_FONT_SIZE
    }

    override fun getDrawedSingleCharWidth(): Float {
        return singleCharWidth * getRenderFontSize() / RENDER_FONT_SIZE
    }

    /**
     * Effect types other than typing and KTV still return the span builder, but without an
     * animation set.
     */
    override fun transformText(showText: String): CharSequence {
        val str = super.transformText(showText)

        return effect?.let {
            val effectSpan = EffectSpan()
            val spannableStringBuilder = buildString(effectSpan, str)
            if (it is TypingEffect) {
                val stringLength = buildLetterByLetterSpan(spannableStringBuilder)
                val animationSet = AnimationSet()
                animationSet.setDuration(durationUs)
                val animation = TransformTransition.Builder()
                    .scale(1f, 1f, 1f, 1f)
                    .alpha(0f, 1f)
                    .interpolator(StaggerInterpolator(stringLength))
                    .offset(it.startTime)
                    .scale(it.length)
                    .build()
                animationSet.addAnimation(animation)
                effectSpan.setEffect(animationSet)
            } else if (it is KTVEffect) {
                val stringLength = buildLetterByLetterSpan(spannableStringBuilder)
                val animationSet = AnimationSet()
                animationSet.setDuration(durationUs)
                val animation = KtvEffectDrawer(it)
                animation.interpolator = StaggerInterpolator(stringLength)
                animation.offset = it.startTime
                animation.scale = 1f
                animationSet.addAnimation(animation)
                effectSpan.setEffect(animationSet)
            }
            spannableStringBuilder
        } ?: let {
            str
        }
    }

    /**
     * Makes sure paint and layout exist, then scales the first line's baseline; for example 400 at
     * render size 50 rounds to 40, and no layout gives 0.
     */
    fun getBaseline(): Int {
        assumeTextPaint()
        assumeLayout()
        return ((getLayout()?.getLineBaseline(0) ?: 0) * getRenderFontSize() / RENDER_FONT_SIZE).roundFloatToInt()
    }

}
