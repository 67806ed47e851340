/*
 * Slice label that shows the slice's duration in seconds and rebuilds its text only when the
 * scaled duration moves by at least changeThreshold. Position and text size follow the same dp
 * rules as TextLabelItem.
 */
package app.editor.widget

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.anim.DensityUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.TimeRange
import com.fendevan.editorwidget.editableitem.SliceDurationItem
import java.util.Locale
import kotlin.math.abs

@StabilityInferred(parameters = 0)
internal class TimeLabelItem(view: View) : SliceDurationItem(view) {
    private var anchorView: View? = null
    private val paddingStartPx: Int
    private val paddingEndPx: Float

    override fun updateLabel() {
        val mediaClip: VideoSlice? = slice
        // With no slice, the previous label is kept unchanged.
        if (mediaClip == null) {
            return
        }
        val range: TimeRange? = timeRange
        // A set time range's duration takes precedence over the slice's own duration.
        val durationUs = range?.getDurationUs() ?: mediaClip.getDurationUs()
        val duration = Math.round(durationUs / scaleFactor) / divisor
        // Small changes skip both formatting and measuring, so label and labelWidth are always
        // updated together.
        if (abs(duration - durationSeconds) >= changeThreshold) {
            durationSeconds = duration
            // The format is built from decimals, so 1 gives "%.1fs"; the default locale decides
            // the decimal separator.
            label = String.format(
                    Locale.getDefault(),
                    "%." + decimals + "fs", durationSeconds)
            labelWidth = textPaint.measureText(label)
        }
    }

    override fun getLabelX(): Float {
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
