/*
 * An Epoxy row that shows a title with a delete icon. When hideDelete is true the icon is made
 * invisible but keeps its space, and tapping the icon calls deleteCallback only if one is set.
 */
package com.fendevan.editorwidget.subtitle.search

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.DeleteItemBinding

@EpoxyModelClass
internal abstract class SearchDeleteItem : ViewBindingEpoxyModelWithHolder<DeleteItemBinding>() {
    @EpoxyAttribute
    var text = ""

    @EpoxyAttribute
    var hideDelete = false

    @EpoxyAttribute
    var deleteCallback: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.editor_font_seach_item_title
    }

    override fun DeleteItemBinding.onBind() {
        val binding = this
        // INVISIBLE rather than GONE keeps the title's layout the same whether or not the icon
        // shows.
        binding.deleteIcon.visibility = if (hideDelete) View.INVISIBLE else View.VISIBLE
        binding.deleteIcon.setOnClickListener {
            deleteCallback?.invoke()
        }
        binding.title.text = text
    }
}
