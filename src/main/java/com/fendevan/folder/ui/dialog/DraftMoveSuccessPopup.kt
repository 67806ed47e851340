/*
 * Shows a small fixed-size confirmation popup near the top of a parent view and closes it by
 * itself two seconds later.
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
import com.fendevan.vlog.base.extensions.dpToPxInt

class DraftMoveSuccessPopup(private val context: Context) : PopupWindow(context) {

    private val handler = Handler(Looper.getMainLooper())

    init {
        val contentView: View = LayoutInflater
            .from(context)
            .inflate(R.layout.draft_dialog_move_success, null)
        setContentView(contentView)
        width = 209.dpToPxInt()
        height = 40.dpToPxInt()
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable())
        isTouchable = true
        isOutsideTouchable = false
    }

    fun show(parent: View) {
        // Placed at the top, centred, with the popup 80dp below the top of the window.
        showAtLocation(parent, Gravity.TOP or Gravity.CENTER, 0, 80.dpToPxInt())
        // Every call to show() posts its own dismiss on the main looper, so showing twice queues
        // two dismisses.
        handler.postDelayed({ dismiss() }, 2000)
    }
}
