/*
 * Slice label that places its text from the slice's left edge with an 8dp start inset, at a fixed
 * 15dp vertical position, in 12dp text; the dp values are converted to pixels once, in init.
 */
package app.editor.widget

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.anim.DensityUtils
import com.fendevan.editorwidget.editableitem.SliceDurationItem

@StabilityInferred(parameters = 0)
internal class TextLabelItem(view: View) : SliceDurationItem(view) {
    private var anchorView: View? = null
    private val paddingStartPx: Int
    private val paddingEndPx: Float
    override fun getLabelX(): Float {
        // For example, a 40px label with 24px padding gives bounds.left + 44.
        return bounds.left + labelWidth / 2 + paddingStartPx
    }

    override fun getLabelY(): Float {
        return paddingEndPx
    }

    init {
        anchorView = view
        paddingStartPx = DensityUtils.dpToPx(view.context, 8f)
        paddingEndPx = DensityUtils.dpToPx(view.context, 15f).toFloat()
        textPaint.textSize = DensityUtils.dpToPx(view.context, 12f).toFloat()
    }
}
