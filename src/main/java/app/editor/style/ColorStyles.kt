/*
 * Applies editor colors to views by changing their background and progress drawables in place, and
 * exposes a highlight color statically to Java.
 */
package app.editor.style

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.SeekBar
import app.core.MediaApplication
import com.fendevan.editorwidget.R

object ColorStyles {
    @JvmStatic
    fun setBackgroundStroke(view: View, strokeWidth: Int?, strokeColor: Int) {
        val background: Drawable? = view.getBackground()
        // A background that is not a GradientDrawable, including null, is left untouched.
        if (background is GradientDrawable) {
            // A null width falls back to the editor dimension, read through the
            // application's resources.
            val w = strokeWidth ?: MediaApplication.getApplication().getResources()
                    .getDimensionPixelSize(R.dimen.editor_background_image_selected_bg_stroke_width)
            background.setStroke(w, strokeColor)
        }
    }

    /**
     * 设置 seek bar 颜色
     */
    @JvmStatic
    fun setSeekBarColor(sb: SeekBar, color: Int) {
        // The cast throws ClassCastException if the progress drawable is not a LayerDrawable, and
        // getDrawable(2) needs at least three layers.
        val layerDrawable = sb.progressDrawable as LayerDrawable
        val progressDrawable = layerDrawable.getDrawable(2) // 2 的索引是进度对应的 drawable
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC)
        // Invalidate so the recolored layer is redrawn.
        sb.invalidate()
    }

    // 高亮色
    @JvmStatic
    val highlightColor: Int = Color.parseColor("#2194FF")
}
