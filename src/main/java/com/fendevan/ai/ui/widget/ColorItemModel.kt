/*
 * Binds one color swatch in a RecyclerView list: the leading margin, cover size, frame and border
 * state follow the selection flag, the swatch is filled from a hex string, and clicks go to
 * clickListener. Each bind rewrites these view properties, so recycled views show the current
 * model's state.
 */
package com.fendevan.ai.ui.widget

import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CoverCardBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.ext.dpToPixelsInt

/**
 * 颜色类型选项
 */
@EpoxyModelClass
abstract class ColorItemModel : ViewBindingEpoxyModel<CoverCardBinding>() {

    companion object {
        private const val COVER_MARGIN = 12
        private const val SIZE_SELECTED = 34
        /**
         * Sizes are in dp, and the selected cover (34) is drawn smaller than the unselected one
         * (42).
         */
        private const val SIZE_UNSELECTED = 42
    }

    @EpoxyAttribute
    var leadingMargin: Int = 0

    @EpoxyAttribute
    var isItemSelected: Boolean = false

    @EpoxyAttribute
    var clickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var colorHex: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.ai_view_color_item
    }

    override fun bindViewBinding(binding: CoverCardBinding) {
        binding.root.let {
            // Only zero versus non-zero matters here: any non-zero leadingMargin gives the same 12
            // dp, converted to pixels.
            val lm = if (leadingMargin == 0) 0 else COVER_MARGIN.dpToPixelsInt()
            (it.layoutParams as RecyclerView.LayoutParams).setMargins(lm, 0, 0, 0)
        }

        val coverSize = if (isItemSelected) SIZE_SELECTED.dpToPixelsInt() else SIZE_UNSELECTED.dpToPixelsInt()
        binding.cardCover.let {
            it.layoutParams = it.layoutParams.apply {
                width = coverSize
                height = coverSize
            }
        }

        binding.coverFrame.isSelected = isItemSelected

        binding.ivBorder.isGone = isItemSelected

        // colorHex comes without the leading hash, so 'FF8800' parses as '#FF8800'; empty text
        // leaves the background as it was.
        if (colorHex.isNotEmpty()) {
            binding.coverImage.setBackgroundColor(Color.parseColor("#$colorHex"))
        }

        binding.root.setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        clickListener?.invoke()
    }
}
