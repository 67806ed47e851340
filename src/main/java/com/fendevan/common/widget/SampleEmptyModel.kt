/*
 * Epoxy model for an empty-state tip: callers set imageResId and text, and bindViewBinding copies
 * both into the icon and tip views of item_sample_empty.
 */
package com.fendevan.common.widget

import app.binding2.EmptyTipBinding
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SampleEmptyModel : ViewBindingEpoxyModel<EmptyTipBinding>() {
    var imageResId: Int = -1

    var text: String = ""

    override fun bindViewBinding(binding: EmptyTipBinding) {
        binding.icon.setImageResource(imageResId)
        binding.tip.setText(text)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_sample_empty
    }
}
