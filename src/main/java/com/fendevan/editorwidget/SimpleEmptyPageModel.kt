/*
 * Epoxy model for an empty page that binds an optional image, text in a fixed color and a click
 * handler on the root view.
 */
package com.fendevan.editorwidget

import android.graphics.Color
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.AISettingView

abstract class SimpleEmptyPageModel : ViewBindingEpoxyModel<AISettingView>() {

    var text: String = ""

    var textColor = "#4cffffff"
        private set

    var imageRes: Int = -1

    var clickAction: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.editor_page_simple_empty

    override fun bindViewBinding(binding: AISettingView) {
        // -1 means no image, and binding then leaves the image view unchanged.
        if (imageRes != -1) {
            binding.imageView.setImageResource(imageRes)
        }

        binding.textView.setTextColor(Color.parseColor(textColor))
        binding.textView.text = text

        // With clickAction null, the root still gets a listener, which then does nothing.
        binding.root.setOnClickListener {
            clickAction?.invoke()
        }
    }
}
