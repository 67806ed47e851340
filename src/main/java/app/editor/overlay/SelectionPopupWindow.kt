/*
 * Configures a popup window that wraps its content size, takes focus, and accepts touches both
 * inside and outside it.
 */
package app.editor.overlay

import android.view.View
import android.widget.LinearLayout
import popup.BasePopupWindow

class SelectionPopupWindow(contentView: View) : BasePopupWindow(contentView) {

	init {
		width = LinearLayout.LayoutParams.WRAP_CONTENT
		height = LinearLayout.LayoutParams.WRAP_CONTENT
		isFocusable = true
		isTouchable = true
		isOutsideTouchable = true
	}

}
