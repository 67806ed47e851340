// Stand-in for the relative-position popup window library the code names `popup.BasePopupWindow`
// (not served): a PopupWindow that opens beside an anchor view.
package popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

open class BasePopupWindow : PopupWindow {

    constructor(context: Context) : super(context)

    constructor(contentView: View) : super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Shows the popup relative to [anchor]. vertPos: 0 centre, 1 above, 2 below, 3 top edges aligned,
     * 4 bottom edges aligned; horizPos: 0 centre, 1 left of, 2 right of, 3 left edges aligned,
     * 4 right edges aligned; [x] and [y] are added offsets in pixels.
     */
    fun showAtAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int) {
        val content = contentView
        content.measure(makeSpec(width), makeSpec(height))
        val w = content.measuredWidth
        val h = content.measuredHeight
        val yOff = when (vertPos) {
            1 -> -anchor.height - h
            2 -> 0
            3 -> -anchor.height
            4 -> -h
            else -> -anchor.height / 2 - h / 2
        } + y
        val xOff = when (horizPos) {
            1 -> -w
            2 -> anchor.width
            3 -> 0
            4 -> anchor.width - w
            else -> anchor.width / 2 - w / 2
        } + x
        PopupWindowCompat.showAsDropDown(this, anchor, xOff, yOff, Gravity.NO_GRAVITY)
    }

    private fun makeSpec(size: Int): Int =
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        else View.MeasureSpec.makeMeasureSpec(maxOf(size, 0), View.MeasureSpec.EXACTLY)
}
