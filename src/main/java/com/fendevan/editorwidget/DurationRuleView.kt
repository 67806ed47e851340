/*
 * Horizontal ruler picker: a value in ruler units stays centered under a fixed indicator line
 * while ticks scroll beneath it. Drags go through the GestureDetector into scrollBy, which
 * converts pixels to units, clamps to minValue..maxValue and notifies the listener. A fling starts
 * a decelerating ValueAnimator that feeds shrinking distances into scrollBy, and a plain release
 * rounds the value in snapValue. onDraw derives the visible tick range from value, width and
 * pixelsPerUnit, then draws labeled step ticks, the indicator and edge fades whose shaders
 * layoutGradients rebuilds on each layout change.
 */
package com.fendevan.editorwidget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import kotlin.math.roundToInt

@SuppressLint("CustomViewStyleable")
class DurationRuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Current reading in ruler units, not pixels; clamped to minValue..maxValue whenever scrollBy
     * or setValue writes it.
     */
    private var value: Float = 0.toFloat()
    private var onValueChangeListener: OnValueChangeListener? = null

    private val gestureDetector: GestureDetector
    private var animator: ValueAnimator? = null
    private val interpolator: DecelerateInterpolator

    /**
     * Set by onFling during the ACTION_UP pass so onTouchEvent can skip snapping; reset before
     * each event is handed to the detector.
     */
    private var flinging: Boolean = false
    private var stepValue: Int = 25
    private var selectedLineColor = 0xFFFFCC09.toInt()
    private var maxValue = 100
    private var perCellValue = 5
    private var normalLineColor = 0xFFFFFFFF.toInt()
    private var stepLineColor = 0xFFFFFFFF.toInt()
    private var lineWidth:Float = 0.toFloat()
    private var stepLineWidth: Float = 0f
    private var lineMargin = 0f
    /**
     * Pixels per ruler unit: lineMargin is the pixel gap between adjacent ticks and ticks are
     * perCellValue units apart, so a 10 px gap with perCellValue 5 gives 2 px per unit.
     */
    private var pixelsPerUnit = 1f
    private var leftGradient: LinearGradient? = null
    private var rightGradient: LinearGradient? = null
    private val gradientWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics)
    private var gradientColor:Int = 0
    private val leftRect = RectF()
    private val rightRect = RectF()
    private var minValue = 0
    private val gradientPaint: Paint
    private val stepLinePaint: Paint
    private val textPaint: Paint

    init {
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        lineMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        gradientColor = resources.getColor(R.color.color_gradient)


        // Attributes come from the PositiveNegativeRulerView styleable; any attribute left unset
        // keeps the field default, and stepLineWidth defaults to twice lineWidth.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PositiveNegativeRulerView, defStyleAttr, defStyleAttr)
        maxValue = a.getInt(R.styleable.PositiveNegativeRulerView_ruler_max, maxValue)
        minValue = a.getInt(R.styleable.PositiveNegativeRulerView_ruler_min, minValue)
        stepValue = a.getInt(R.styleable.PositiveNegativeRulerView_ruler_step, stepValue)
        perCellValue = a.getInt(R.styleable.PositiveNegativeRulerView_ruler_per, perCellValue)
        lineWidth = a.getDimension(R.styleable.PositiveNegativeRulerView_ruler_lineWidth, lineWidth)
        stepLineWidth = a.getDimension(R.styleable.PositiveNegativeRulerView_ruler_stepLineWidth, 2 * lineWidth)
        lineMargin = a.getDimension(R.styleable.PositiveNegativeRulerView_ruler_line_interval, lineMargin)
        normalLineColor = a.getColor(R.styleable.PositiveNegativeRulerView_ruler_normal_LineColor, normalLineColor)
        stepLineColor = a.getColor(R.styleable.PositiveNegativeRulerView_ruler_step_LineColor, stepLineColor)
        selectedLineColor = a.getColor(R.styleable.PositiveNegativeRulerView_ruler_selected_LineColor, selectedLineColor)
        gradientColor = a.getColor(R.styleable.PositiveNegativeRulerView_ruler_gradientColor, gradientColor)

        a.recycle()

        // Computed after the attributes are read, so it reflects XML values for lineMargin and
        // perCellValue.
        pixelsPerUnit = lineMargin / perCellValue

        gradientPaint = Paint().also {
            it.color = 0xff000000.toInt()
            it.strokeWidth = lineWidth
        }

        stepLinePaint = Paint().also {
            it.color = stepLineColor
            it.strokeWidth = stepLineWidth
        }

        textPaint = Paint().also {
            it.color = normalLineColor
            it.textSize = 12.dpToFloatPxInt()
            it.textAlign = Paint.Align.CENTER
            it.style = Paint.Style.FILL
        }
        textPaint.color = normalLineColor

        interpolator = DecelerateInterpolator()
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                flinging = true
                //比例系数0.01f
                animator = ValueAnimator.ofFloat(-velocityX * 0.01f, 0f)
                animator?.interpolator = interpolator
                animator?.duration = Math.abs((velocityX / 10).roundToInt()).toLong()
                animator?.addUpdateListener { animation -> scrollBy(animation.animatedValue as Float, true) }
                animator?.start()
                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                scrollBy(distanceX)
                return true
            }
        })

        // The shaders depend on the view size, so they are rebuilt on every layout change rather
        // than once.
        addOnLayoutChangeListener(::layoutGradients)
    }

    private fun layoutGradients(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Coordinates are relative to the view: each fade is gradientWidth wide and full height;
        // the left fade runs from gradientColor at the edge to transparent, and the right one
        // mirrors it.
        val bottomF = (bottom - top).toFloat()
        val rightF = (right - left).toFloat()
        leftRect.set(0f, 0f, gradientWidth, bottomF)
        rightRect.set(rightF - gradientWidth, 0f, rightF, bottomF)

        leftGradient = LinearGradient(0f, 0f, gradientWidth, 0f, gradientColor, 0, Shader.TileMode.CLAMP)
        rightGradient = LinearGradient(rightF - gradientWidth, 0f, rightF, 0f, 0, gradientColor, Shader.TileMode.CLAMP)
    }

    private fun snapValue() {
        // Rounds to the nearest whole unit, halves up (2.5 → 3, 2.4 → 2, -2.7 → -3).
        val target = value.roundToInt().toFloat()
        // The rounded value is stored, and reported only when it differs.
        if (target != value) {
            value = target
            onValueChangeListener?.onValueChanged(value, true)
        }
        invalidate()
    }

    private var durationRuleMap: Map<Int, String>? = null
    /**
     * A missing map or key yields an empty string, so that tick is drawn without text.
     */
    private fun getLabel(index: Int) = durationRuleMap?.get(index) ?: ""

    /**
     * Moves the value by a pixel distance; with 2 px per unit, a distance of 10 adds 5 units, and
     * positive distances raise the value.
     */
    private fun scrollBy(distance: Float, snap: Boolean = false) {
        var value = value
        value += distance / pixelsPerUnit
        // avoid jittering at the center
        if (value < 0.6f && value > -0.6f) {
            value = 0f
        }

        value = value.coerceAtMost(maxValue.toFloat()).coerceAtLeast(minValue.toFloat()) // todo maxOverScroll
        if (snap) {
            snapValue()
        } else {
            // This path also notifies only on a real change.
            if (value != this.value) {
                this.value = value
                onValueChangeListener?.onValueChanged(this.value, true)
            }
        }
        invalidate()
    }

    /**
     * Clamps and stores the input without rounding it, unlike snapValue; the listener is called,
     * with fromUser false, only when the caller passes fromUser false.
     */
    fun setValue(value: Float, fromUser: Boolean) {
        var value = value
        value = value.coerceAtMost(maxValue.toFloat()).coerceAtLeast(minValue.toFloat())
        this.value = value
        onValueChangeListener?.let {
            if (!fromUser) it.onValueChanged(this.value, false)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth
        // Nothing is drawn for an empty range or before the view has a width.
        if (maxValue <= minValue || width <= 0) {
            return
        }

        val half = width * 0.5f
        val leftGone = half

        // Visible unit range is half the width on each side of value, clamped to the limits.
        // Example: width 400, 2 px per unit and value 30 give max(0, -70) and min(100, 131), so
        // 0..100.
        val min = minValue.coerceAtLeast((value - leftGone / pixelsPerUnit).toInt())
        val max = maxValue.coerceAtMost((value + 0.5f + half / pixelsPerUnit).roundToInt())

        val paddingTop = 2.dpToFloatPxInt()

        // Integer division truncates both ends to multiples of perCellValue so ticks sit on whole
        // cells, which means perCellValue must not be zero; the local maxValue shadows the field.
        var i = min / perCellValue * perCellValue
        val maxValue = max / perCellValue * perCellValue

        while (i <= maxValue) {
            // The current value maps to the view center, so i 35 with value 30 and 2 px per unit
            // lands 10 px right of center.
            val start = half + (i - value) * pixelsPerUnit
            // Every stepValue units a longer tick in stepLineColor gets a label below it; the 20,
            // 40 and 60 offsets are raw pixels, and only paddingTop is in dp.
            if (i % stepValue == 0) {
                // The shared paint is reset for each tick because the indicator drawn afterwards
                // changes its width and color.
                stepLinePaint.strokeWidth = lineWidth
                stepLinePaint.color = stepLineColor
                canvas.drawLine(start, (paddingTop + 20).toFloat(), start, (height - 40 - paddingTop).toFloat(), stepLinePaint)
                canvas.drawText(getLabel(i), start.toFloat(), (height - paddingTop).toFloat(), textPaint)
            } else {
                stepLinePaint.strokeWidth = lineWidth
                stepLinePaint.color = normalLineColor
                canvas.drawLine(start, (paddingTop + 40).toFloat(), start, (height - 60 - paddingTop).toFloat(), stepLinePaint)
            }
            i += perCellValue
        }
        // The center indicator is fixed at mid-width and drawn with stepLineWidth and the selected
        // color.
        stepLinePaint.strokeWidth = stepLineWidth
        stepLinePaint.color = selectedLineColor
        val x = (width / 2).toFloat()
        canvas.drawLine(x, paddingTop.toFloat(), x, (height - 30 - paddingTop).toFloat(), stepLinePaint)

        // The edge fades are drawn last so they cover ticks and labels near both sides.
        gradientPaint.shader = leftGradient
        canvas.drawRect(leftRect, gradientPaint)
        gradientPaint.shader = rightGradient
        canvas.drawRect(rightRect, gradientPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A new touch stops any running fling animation so the finger takes over.
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }

        flinging = false
        gestureDetector.onTouchEvent(event)

        // A release that was not a fling rounds the value; after a fling, flinging stays true and
        // no snap runs here.
        val up = event.action == MotionEvent.ACTION_UP
        if (up && !flinging) {
            snapValue()
        }

        // Consuming every event lets the detector see the whole gesture.
        return true
    }

    fun setDurationRuleMap(durationRuleMap: Map<Int, String>) {
        this.durationRuleMap = durationRuleMap
    }

    fun setLineMargin(lineMargin: Int) {
        this.lineMargin = lineMargin.toFloat()
        // Recomputed so that drawing and the pixel-to-unit conversion follow the new gap.
        pixelsPerUnit = this.lineMargin / perCellValue
        invalidate()
    }

    fun setLineWidth(lineWidth: Int) {
        this.lineWidth = lineWidth.toFloat()
        invalidate()
    }

    fun setMaxValue(max: Int) {
        // The current value is not re-clamped here; the next scroll or setValue applies the new
        // limit.
        this.maxValue = max
        invalidate()
    }

    fun setMinValue(min: Int) {
        this.minValue = min
        invalidate()
    }

    fun setNormalLineColor(normalLineColor: Int) {
        this.normalLineColor = normalLineColor
        invalidate()
    }

    fun setOnValueChangeListener(l: OnValueChangeListener?) {
        onValueChangeListener = l
    }

    fun setPerCellValue(perCellValue: Int) {
        this.perCellValue = perCellValue
        // Recomputed like in setLineMargin; zero is not allowed because onDraw divides by it as an
        // Int.
        pixelsPerUnit = lineMargin / this.perCellValue
        invalidate()
    }

    fun setStepLineColor(stepLineColor: Int) {
        this.stepLineColor = stepLineColor
        invalidate()
    }

    fun setStepValue(stepValue: Int) {
        this.stepValue = stepValue
        invalidate()
    }

    companion object

    /**
     * Called with fromUser true from scrolling and snapping, and with false from setValue.
     */
    interface OnValueChangeListener {
        fun onValueChanged(value: Float, fromUser: Boolean)
    }
}
