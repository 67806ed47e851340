/*
 * Binds an Epoxy list row that shows a language title, shows a selection icon only when selected,
 * and passes row taps to an optional callback.
 */
package com.fendevan.editorwidget.subtitle.font.dialog

import android.view.View
import androidx.core.view.isVisible
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.LanguageItemBinding

abstract class BaseLanguageItemModel : ViewBindingEpoxyModel<LanguageItemBinding>() {

    var title: String = ""
    var selected: Boolean = false

    var clickListener: (() -> Unit)? = null

    override fun bindViewBinding(binding: LanguageItemBinding): Unit = with(binding) {
        tvLanguage.text = title
        ivSelected.isVisible = selected
        // The listener is read when the row is tapped, not at bind time, so one assigned after
        // binding still fires; when it is null, a tap does nothing.
        root.setOnClickListener { onItemClick(this@BaseLanguageItemModel, it) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_font_language
    }

    companion object {
        private fun onItemClick(model: BaseLanguageItemModel, view: View) {
            model.clickListener?.invoke()
        }
    }

}
