/*
 * RelativeLayout that draws a selection frame over its children while selected. The frame has an
 * inner rounded stroke in dividerColor, an optional translucent fill over the same rectangle, and
 * an outer border in selectedColor. The colors and the overlay flag come from styled attributes,
 * and the field values are used when an attribute is absent.
 */
package com.fendevan.template.ui.selectmedia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.fendevan.template.R
import kotlin.math.min
import app.permission.DeviceUtils

class SelectedMediaRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dividerColor = Color.parseColor("#17191d")

    private var selectedColor = Color.parseColor("#ffcc01")

    private var strokeWidth = DeviceUtils.dpToPx(context, 4F).toFloat()
    private var inset = DeviceUtils.dpToPx(context, 2F)
    private var cornerRadius = DeviceUtils.dpToPx(context, 4F).toFloat()

    private var selectedCornerRadius = DeviceUtils.dpToPx(context, 4F).toFloat()

    private var overlayColor = Color.parseColor("#80ffcc01")
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawOverlay = false

    init {
        // ViewGroups are marked to skip their own drawing by default; clearing that flag lets the
        // drawing passes run for this layout.
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SelectedMediaRelativeLayout,
            defStyleAttr,
            defStyleAttr
        )
        dividerColor = a.getColor(
            R.styleable.SelectedMediaRelativeLayout_selected_media_divider_color,
            dividerColor
        )
        selectedColor = a.getColor(
            R.styleable.SelectedMediaRelativeLayout_selected_media_color,
            selectedColor
        )
        drawOverlay = a.getBoolean(
            R.styleable.SelectedMediaRelativeLayout_selected_media_draw_overlay,
            drawOverlay
        )
        overlayColor = a.getColor(
            R.styleable.SelectedMediaRelativeLayout_selected_media_overlay_color,
            overlayColor
        )
        // The typed array is recycled only after all four attributes have been read.
        a.recycle()

        strokePaint.style = Paint.Style.STROKE
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = overlayColor
    }

    private fun drawSelection(canvas: Canvas) {

        strokePaint.color = dividerColor
        strokePaint.strokeWidth = strokeWidth
        // The stroke is centered on its path, so half its width is added to inset. With a 4dp
        // stroke and 2dp inset, offset is 4dp and the stroke covers 2dp to 6dp from each edge.
        var offset = strokeWidth / 2F + inset
        canvas.drawRoundRect(
            offset,
            offset,
            width - offset,
            height - offset,
            cornerRadius,
            cornerRadius,
            strokePaint
        )
        if (drawOverlay) {
            // The fill uses the same rectangle and radius as the inner stroke, so it lies under
            // the stroke's width and inside it.
            canvas.drawRoundRect(
                offset,
                offset,
                width - offset,
                height - offset,
                cornerRadius,
                cornerRadius,
                overlayPaint
            )
        }

        // outer selection border, inset by half its stroke width
        strokePaint.color = selectedColor
        // With a 2dp inset, offset is 1dp and the stroke width is 2dp, so this border fills the 0
        // to 2dp band that the inner stroke leaves open. The width / 4 cap keeps the border inside
        // very narrow views.
        offset = min(inset.toFloat() / 2, width.toFloat() / 4)
        strokePaint.strokeWidth = 2 * offset
        canvas.drawRoundRect(
            offset,
            offset,
            width - offset,
            height - offset,
            selectedCornerRadius - offset,
            selectedCornerRadius - offset,
            strokePaint
        )
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // Drawn after super, so the frame sits above the children and any foreground drawable, and
        // only while the view is selected.
        if (canvas != null && isSelected()) {
            drawSelection(canvas)
        }
    }
}
