/*
 * Shows a fixed-size popup, inflated from one layout, near the top center of the window that holds
 * a given view, and dismisses it two seconds later.
 */
package com.fendevan.folder.ui.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.fendevan.folder.R
import app.ext.dpToPixelsInt

class MoveSuccessPopup(private val context: Context) : PopupWindow(context) {

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.draft_dialog_move_success, null)
        contentView = view
        width = 209.dpToPixelsInt()
        height = 40.dpToPixelsInt()
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        isTouchable = true
        isOutsideTouchable = false
    }
    fun showAt(view: View) {
        // The gravity aligns the popup to the top center, and the y offset moves it 80dp down.
        showAtLocation(view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 80.dpToPixelsInt())
        // 设置2秒后自动消失
        handler.postDelayed({ dismiss() }, 2000)
    }
}
