/*
 * A timeline label with the same text size and placement as DurationLabelItem but no updateLabel
 * override, so its text and labelWidth come from SliceDurationLabel.
 */
package editor.timeline

import android.view.View
import app.permission.DeviceUtils
import com.fendevan.editorwidget.editableitem.SliceDurationLabel

class TimeLabelItem constructor(private var rootView: View) : SliceDurationLabel(rootView) {
    private val horizontalGap = DeviceUtils.dpToPx(rootView.context, 8F)
    private val verticalOffset = DeviceUtils.dpToPx(rootView.context, 15F).toFloat()

    init {
        textPaint.textSize = DeviceUtils.dpToPx(rootView.context, 12F).toFloat()
    }

    /**
     * Puts the label's left edge horizontalGap right of innerRect.left.
     */
    override fun getCenterX(): Float {
        return innerRect.left + labelWidth / 2 + horizontalGap
    }

    /**
     * The vertical center is a fixed 15dp, independent of innerRect.
     */
    override fun getCenterY() = verticalOffset
}
