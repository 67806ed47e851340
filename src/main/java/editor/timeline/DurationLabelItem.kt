/*
 * A timeline label that shows a slice's duration in seconds, placed at a fixed offset from the
 * slice's inner rectangle. updateLabel refreshes the text and its measured width, and getCenterX
 * then uses that width to position the label.
 */
package editor.timeline

import android.view.View
import app.permission.DeviceUtils
import com.fendevan.editorwidget.editableitem.SliceDurationLabel
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class DurationLabelItem constructor(private var rootView: View) : SliceDurationLabel(rootView) {
    private val horizontalGap = DeviceUtils.dpToPx(rootView.context, 8F)
    private val verticalOffset = DeviceUtils.dpToPx(rootView.context, 15F).toFloat()

    init {
        textPaint.textSize = DeviceUtils.dpToPx(rootView.context, 12F).toFloat()
    }

    override fun updateLabel() {
        val slice = slice ?: return
        // A set timeRange takes precedence over the slice's own duration.
        val durationUs = timeRange?.durationUs ?: slice.durationUs
        val durationRounded = (durationUs / roundingScale).roundToInt().toFloat() / precisionFactor
        // The text is reformatted and remeasured only when the rounded value moves by at least
        // threshold, so labelWidth always matches the current label.
        if (abs(durationRounded - durationSeconds) >= threshold) {
            durationSeconds = durationRounded
            label = String.format(Locale.getDefault(), "%." + decimalPlaces + "fs", durationSeconds)
            labelWidth = textPaint.measureText(label)
        }
    }

    /**
     * The label's left edge sits horizontalGap right of innerRect.left.
     */
    override fun getCenterX(): Float {
        return innerRect.left + labelWidth / 2 + horizontalGap
    }

    override fun getCenterY() = verticalOffset
}
