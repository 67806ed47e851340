/*
 * Recolors view and SeekBar drawables in place: the stroke helpers act only when the background,
 * or the chosen layer of a LayerDrawable background, is a GradientDrawable and otherwise do
 * nothing, and a null width falls back to the editor's selected-background stroke dimension.
 */
package app.ixvaza

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.SeekBar
import app.core.MediaApplication
import com.fendevan.editorwidget.R

object StrokeStyles {

    @JvmStatic
    val highlightColor = Color.parseColor("#2194FF")

    @JvmStatic
    fun applyStroke(
        view: View,
        strokeWidth: Int?,
        strokeColor: Int
    ) {
        val drawable = view.background
        if (drawable is GradientDrawable) {
            val stroke = strokeWidth ?: MediaApplication.getInstance2().resources.getDimensionPixelSize(R.dimen.editor_background_image_selected_bg_stroke_width)
            drawable.setStroke(stroke, strokeColor)
        }
    }

    @JvmStatic
    fun applyLayerStroke(
        view: View,
        layerIndex: Int,
        strokeWidth: Int?,
        strokeColor: Int
    ) {
        val drawable = view.background
        if (drawable is LayerDrawable) {
            val layerDrawable = drawable.getDrawable(layerIndex)
            if (layerDrawable is GradientDrawable) {
                val stroke = strokeWidth ?: MediaApplication.getInstance2().resources.getDimensionPixelSize(R.dimen.editor_background_image_selected_bg_stroke_width)
                layerDrawable.setStroke(stroke, strokeColor)
            }
        }
    }

    @JvmStatic
    fun setProgressColor(sb: SeekBar, color: Int) {
        // The cast throws ClassCastException unless the progress drawable is a LayerDrawable, and
        // layer index 2 must exist; SRC mode replaces that layer's pixels with the color, and
        // invalidate makes the bar redraw.
        val progressDrawable = sb.progressDrawable as android.graphics.drawable.LayerDrawable
        progressDrawable.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC)
        sb.invalidate()
    }

}
