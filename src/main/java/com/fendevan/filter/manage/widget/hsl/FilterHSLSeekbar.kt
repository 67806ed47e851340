/*
 * Seek bar that draws as usual and then paints a solid white dot with a 3dp radius at the view's
 * centre. Because it is painted after super.onDraw, the dot lies on top of the track and thumb.
 * FilterHSLLayout uses this view for its hue, saturation and lightness bars.
 */
package com.fendevan.filter.manage.widget.hsl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.annotation.Keep
import com.fendevan.vlog.base.extensions.dpToFloatPxInt

@Keep
@SuppressLint("AppCompatCustomView")
class FilterHSLSeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SeekBar(context, attrs, defStyleAttr) {
    private val radius = 3.dpToFloatPxInt()

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width.toFloat() / 2f, height.toFloat() / 2f, radius, paint)
    }
}
