package com.fendevan.core.subtitle.template.text

import android.graphics.Canvas
import android.text.Layout
import android.view.MotionEvent
import app.indicator.animation.AnimationGroup
import app.indicator.animation.Keyframe2
import app.indicator.animation.StaggerCalculator
import app.di7.BaseEditorActivity
import com.fendevan.core.subtitle.text.AnimationTextDrawable
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.KTVEffect
import com.fendevan.data.bean.subtitle.TypingEffect
import app.subtitle.ktv.KtvEffectDrawer
import mathutil.MathUtil
import spans.LayerSpan
import app.anim.DraftCloner
import kotlin.math.min

/**
 * Text is laid out at a fixed RENDER_FONT_SIZE and scaled to renderFontSize when drawn. A layout
 * 1000 wide at 500, with renderFontSize 50, is drawn 100 wide.
 */
class SubtitleTemplateTextDrawable : AnimationTextDrawable() {

    var effect: Effect? = null

    override fun getDrawedHeightInternal(layout: Layout?): Float {
        return (layout?.height ?: 0) * renderFontSize / RENDER_FONT_SIZE
    }

    override fun getDrawedWidthInternal(layout: Layout?): Float {
        return (layout?.width ?: 0) * renderFontSize / RENDER_FONT_SIZE
    }

    /**
     * When an effect is set, the base class does not draw shadow and stroke.
     */
    override fun drawShadowAndStroke(): Boolean = super.drawShadowAndStroke() && effect == null

    override fun getDrawedSingleCharWidth(): Float {
        return singleCharWidth * renderFontSize / RENDER_FONT_SIZE
    }

    /**
     * This is the inverse of the draw factor, so the scale is expressed relative to the fixed
     * layout size.
     */
    override fun getRealScale(): Float {
        return scale * RENDER_FONT_SIZE / renderFontSize
    }


    override fun onDrawPre(canvas: Canvas, ptsUs: Long) {
        val factor = renderFontSize / RENDER_FONT_SIZE
        canvas.scale(factor, factor)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        try {
            val event = DraftCloner.cloneEvent(e)
            event.transform(currentInvertMatrix)

            if (null == layout) {
                return false
            }

            // The hit test runs in unscaled layout space. It allows one fontSize of slack left and
            // right, but none vertically.
            return event.x <= drawedWidth + fontSize && event.y <= drawedHeight &&
                    event.x >= -fontSize && event.y >= 0
        } catch (ee: Exception) {
            ee.printStackTrace()
        }

        return false
    }

    override fun onDown(event: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(startEvent: MotionEvent?, currentEvent: MotionEvent?): Boolean {
        return false
    }

    override fun onActionCancelOrUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDrawAfter(canvas: Canvas, timeUs: Long) {
    }

    override fun assumeTextSize() {
        textPaint?.textSize = RENDER_FONT_SIZE
    }

    override fun setMatrixParam(canvas: Canvas) {
        super.setMatrixParam(canvas)
        val factor = renderFontSize / RENDER_FONT_SIZE
        // The inverse matrix gets the same factor that onDrawPre applies to the canvas, so taps
        // map into layout coordinates.
        currentInvertMatrix?.postScale(factor, factor)
    }

    override fun setDurationUs(durationUs: Long) {
        // The layout is rebuilt because transformText bakes durationUs into the effect animation
        // groups.
        resetLayout("setDurationUs")
        super.setDurationUs(durationUs)
    }

    override fun measureTextInternal(): FloatArray = floatArrayOf(drawedWidth, drawedHeight)

    override fun transformText(showText: String): CharSequence {
        var sourceText = super.transformText(showText)
        if (effect == null) return sourceText

        val span = LayerSpan()
        val spannable = buildString(span, sourceText)

        val effect = this.effect
        when (effect) {
            is TypingEffect -> {
                //逐字显示
                val letterCount = spannable.buildLetterByLetterSpan()
                val group = AnimationGroup().apply {
                    // The effect duration is in seconds, capped at the subtitle length. A 3 s
                    // effect on a 2 s subtitle runs 2,000,000 µs.
                    duration = min(durationUs, (effect.duration * 1000000).toLong())
                }
                val textAnimation = Keyframe2.Builder()
                    .color(1f, 1f, 1f, 1f)
                    .range(0f, 1f)
                    .stagger(StaggerCalculator(letterCount))
                    .startTime(effect.startTime)
                    .fraction(effect.length / effect.duration)
                    .create()
                group.addChild(textAnimation)
                span.addGroup(group)

                sourceText = spannable
            }

            is KTVEffect -> {
                val letterCount = spannable.buildLetterByLetterSpan()
                val group = AnimationGroup().apply {
                    // KTV highlighting spans the whole subtitle duration.
                    duration = durationUs
                }
                val textAnimation = KtvEffectDrawer(effect).apply {
                    setCalculator(StaggerCalculator(letterCount))
                    startFraction = effect.startTime
                    setScale(1f)
                }
                group.addChild(textAnimation)
                span.addGroup(group)

                sourceText = spannable
            }

            else -> sourceText = spannable
        }
        return sourceText
    }

    //获 取 基 线
    fun getBaseline(): Int {
        // Paint and layout must exist before the first line's baseline is read. On failure the
        // error is logged and 0 is returned.
        assumeTextPaint()
        assumeLayout()
        return try {
            MathUtil.roundToInt((layout?.getLineBaseline(0) ?: 0) * renderFontSize / RENDER_FONT_SIZE)
        } catch (e: Exception) {
            BaseEditorActivity.getInstance().eventTracker.logError("getBaseline",
                "roundToInt() parameters",
                "layoutBaseline: ${layout?.getLineBaseline(0) ?: 0}getRenderFontSize():$renderFontSize")
            0
        }
    }

    companion object {
        private const val RENDER_FONT_SIZE = 500f //渲染字体大小
    }
}
