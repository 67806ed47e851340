/*
 * Epoxy model for one selectable row with a title, an optional description, an optional colored
 * credit line, a Glide-loaded image, a selection mark and a divider. Callers set the public fields
 * before binding, and bindViewBinding copies all of them onto the views on every bind.
 */
package com.fendevan.ai.ui.aimodel

import android.graphics.Color
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import com.bumptech.glide.Glide
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.VendorAppTitleBinding

abstract class VendorAppTitleModel : ViewBindingEpoxyModel<VendorAppTitleBinding>() {

    var enabled = false

    var selected = false

    var showDivider = false

    var onClick: NoArgFunction<Unit>? = null

    var title = ""

    var description = ""

    var imageUrl = ""

    var creditDescription= ""

    var creditColor= ""

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_vendor_app_title
    }

    override fun bindViewBinding(binding: VendorAppTitleBinding) {
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.tvDescription.isVisible = description.isNotEmpty()

        binding.tvCreditDescription.text = creditDescription
        binding.tvCreditDescription.isVisible = creditDescription.isNotEmpty()
        // An unparseable value such as "blue-ish" makes Color.parseColor throw, so the fixed color
        // is used instead; with an empty creditColor the text color is left as the view last had
        // it.
        if (creditColor.isNotEmpty()) {
            try {
                binding.tvCreditDescription.setTextColor(Color.parseColor(creditColor))
            } catch (exception: Exception) {
                binding.tvCreditDescription.setTextColor(Color.parseColor("#32ADE6"))
            }
        }

        // With an empty imageUrl no load is started, and any earlier load on ivImage is cleared.
        if (imageUrl.isNotEmpty()) {
            Glide.with(binding.ivImage.context)
                .load(imageUrl)
                .into(binding.ivImage)
        } else {
            Glide.with(binding.ivImage.context).clear(binding.ivImage)
        }

        binding.ivSelected.isVisible = selected
        // A disabled row is only drawn at half opacity; taps still reach onClick.
        binding.content.alpha = if (enabled) 1.0f else 0.5f

        binding.divider.isVisible = showDivider

        // onClick is read at tap time, so a null callback makes the tap do nothing.
        binding.root.setOnClickListener {
            onClick?.invoke()
        }
    }
}
