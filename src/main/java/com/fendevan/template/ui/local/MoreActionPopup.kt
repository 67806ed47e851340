/*
 * Drop-down menu offering All, Video and Photo filters: each tap reports to the registered
 * MoreActionListener and then closes the popup. The init block inflates and styles the window
 * once, setCallback must be called before taps report anything, and showAt positions it against an
 * anchor view.
 */
package com.fendevan.template.ui.local

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import popup.BasePopupWindow
import com.fendevan.template.R
import com.fendevan.vlog.base.extensions.dpToPxInt

class MoreActionPopup(private val activity: FragmentActivity) : BasePopupWindow(activity) {

    /**
     * Null until setCallback is called; taps then only dismiss the popup.
     */
    private var callback: MoreActionListener? = null

    init {
        val contentView = activity.layoutInflater
            .inflate(R.layout.template_local_popup_more_action, null)
        contentView.findViewById<View>(R.id.tvAll).setOnClickListener {
            callback?.onAllSelected()
            dismiss()
        }
        contentView.findViewById<View>(R.id.tvVideo).setOnClickListener {
            callback?.onVideoSelected()
            dismiss()
        }
        contentView.findViewById<View>(R.id.tvPhoto).setOnClickListener {
            callback?.onPhotoSelected()
            dismiss()
        }
        setContentView(contentView)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // Fixed height of 140dp, converted to pixels for the current screen density.
        height = 140.dpToPxInt()
        setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity.applicationContext,
                R.drawable.all_round_dialog_bg
            )
        )
        elevation = 10f
        // Outside-touchable and focusable together let a tap outside the popup close it.
        isOutsideTouchable = true
        isFocusable = true
    }

    private fun getContentWidth(): Int {
        // Before the content is laid out its width is 0, so the constant 525 is used; after layout
        // the larger of the two wins.
        return Math.max(drawableWidth, contentView.width)
    }

    fun setCallback(callback: MoreActionListener) {
        this.callback = callback
    }

    fun showAt(view: View) {
        // Shifts the popup left by its width minus 36dp, so its right edge ends 36dp right of the
        // anchor's left edge; with width 525 and 36dp = 108px, the x offset is -417.
        showAsDropDown(
            view,
            -(getContentWidth() - 36.dpToPxInt()),
            0,
            Gravity.LEFT
        )
    }

    interface MoreActionListener {

        fun onAllSelected()

        fun onVideoSelected()

        fun onPhotoSelected()
    }


    companion object {

        private const val drawableWidth = 525
    }
}
