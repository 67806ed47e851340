/*
 * Epoxy row model that binds title to the text, shows the check icon only when selected is true,
 * and forwards row taps to clickListener if one is set.
 */
package com.fendevan.editorwidget.subtitle.font.dialog

import androidx.core.view.isVisible
import editor.binding.LanguageItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class LanguageItem : ViewBindingEpoxyModelWithHolder<LanguageItemBinding>() {
    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    override fun LanguageItemBinding.onBind() {
        languageText.text = title
        selectedIcon.isVisible = selected
        // The listener is set again on every bind, so a recycled row calls this model's listener.
        root.setOnClickListener {
            clickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_font_language
}
