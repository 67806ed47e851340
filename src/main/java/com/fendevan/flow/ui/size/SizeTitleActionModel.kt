/*
 * Epoxy list item showing a title with an optional icon. darkText switches the title between black
 * and white, and an icon set through iconRes forwards taps to onClickListener.
 */
package com.fendevan.flow.ui.size

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.AddStyleColorState

abstract class SizeTitleActionModel : ViewBindingEpoxyModel<AddStyleColorState>() {

    @StringRes
    var titleRes = 0

    var onClickListener: (() -> Unit)? = null

    var darkText = true

    var iconRes = -1

    override fun AddStyleColorState.bindViewBinding() {
        tvTitle.setTextColor(if (darkText) Color.BLACK else Color.WHITE)
        tvTitle.setText(titleRes)
        // The icon is only shown and clickable when an icon resource is set
        if (iconRes != -1) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(iconRes)
            ivIcon.setOnClickListener {
                onClickListener?.invoke()
            }
        } else {
            ivIcon.visibility = View.GONE
            // Views are recycled, so the listener is cleared to keep a previous item's click
            // handler from staying on a hidden icon.
            ivIcon.setOnClickListener(null)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.add_style_color_state
    }
}
