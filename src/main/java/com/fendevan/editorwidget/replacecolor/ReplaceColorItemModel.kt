/*
 * Epoxy list item for one color swatch. It paints the same color into both the selected and
 * unselected views, then uses selected to pick which one is visible. Taps on the root view go to
 * clickListener.
 */
package com.fendevan.editorwidget.replacecolor

import android.view.View
import androidx.annotation.ColorInt
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.SelectionItemBinding

/**
 * 色彩块
 */
abstract class ReplaceColorItemModel :
    ViewBindingEpoxyModelWithHolder<SelectionItemBinding>() {
    /**
     * 颜色色块
     */
    @ColorInt
    var color: Int = 0

    /**
     * 是否选中
     */
    var selected: Boolean = false

    /**
     * 点击事件
     */
    lateinit var clickListener: () -> Unit

    override fun SelectionItemBinding.onBind() {
        root.setOnClickListener {
            clickListener.invoke()
        }
        // Both views always carry the current color, so a change of selection only needs a
        // visibility swap.
        viewSelected.setBackgroundColor(color)
        viewUnselected.setBackgroundColor(color)
        // Exactly one state is shown: selected shows flSelected and hides viewUnselected, and
        // unselected does the reverse.
        flSelected.visibility = if (selected) View.VISIBLE else View.GONE
        viewUnselected.visibility = if (selected) View.GONE else View.VISIBLE
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_color_item_color
    }
}
