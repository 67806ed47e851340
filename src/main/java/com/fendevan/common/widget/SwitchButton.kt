/*
 * Draws an on/off switch that implements Checkable. Its only state is checked, and setChecked is
 * the single place that changes it, redraws and notifies; toggle and performClick both route
 * through it. onMeasure and onDraw size and paint the track and thumb from the view's current
 * size.
 */
package com.fendevan.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * An on/off switch: a rounded track (the checked colour when on, grey when off) with a white
 * thumb at its end. A tap toggles it; the listener hears every change of state, from a tap or
 * from setChecked.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    private var checked = false
    /**
     * Can be changed through setCheckedColor; the unchecked grey is fixed.
     */
    private var checkedColor = Color.parseColor("#FF2F7BFF")
    private val uncheckedColor = Color.parseColor("#FFC5C8CE")
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        // Makes the view take taps, so performClick runs.
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setCheckedColor(color: Int) {
        checkedColor = color
        invalidate()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // The same value returns early, with no redraw and no listener call.
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun performClick(): Boolean {
        // Toggling happens before super.performClick, so the checked listener hears the new state
        // before any click listener does.
        toggle()
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 44 by 24 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller.
        setMeasuredDimension(
            resolveSize((44 * density).toInt(), widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        track.set(0f, 0f, w, h)
        paint.color = if (checked) checkedColor else uncheckedColor
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        // The thumb is inset by a twelfth of the height: at h = 48 the radius is 24 - 4 = 20,
        // leaving 4 px of track around it.
        val radius = h / 2 - h / 12
        paint.color = Color.WHITE
        // The thumb's centre sits half a height from the right end when checked, and from the left
        // end otherwise.
        canvas.drawCircle(if (checked) w - h / 2 else h / 2, h / 2, radius, paint)
    }
}
