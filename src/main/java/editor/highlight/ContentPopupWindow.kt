/*
 * Popup around a given view, sized to wrap content (-2), focusable and taking outside touches.
 */
package editor.highlight

import android.view.View
import popup.BasePopupWindow

class ContentPopupWindow(contentView: View) : BasePopupWindow(contentView) {
    init {
        setWidth(-2)
        setHeight(-2)
        setFocusable(true)
        setTouchable(true)
        setOutsideTouchable(true)
    }
}
