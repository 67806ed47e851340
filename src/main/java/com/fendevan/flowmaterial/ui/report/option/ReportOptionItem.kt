/*
 * Shows one report option as a row with a title, a description and a checkbox, and hands row taps
 * to a supplied callback; the row's look follows only its bound attributes.
 */
package com.fendevan.flowmaterial.ui.report.option

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding3.CheckableItemBinding
import report.model.ReportOption

@EpoxyModelClass
abstract class ReportOptionItem : ViewBindingEpoxyModel<CheckableItemBinding>() {
    @EpoxyAttribute lateinit var option: ReportOption
    @EpoxyAttribute private var checked: Boolean = false
    @EpoxyAttribute lateinit var clickListener: () -> Unit

    override fun bindViewBinding(binding: CheckableItemBinding) {
        binding.title.text = option.title
        binding.description.text = option.description
        binding.checkBox.isChecked = checked
        // The checkbox does not take taps itself, so they reach the row's listener and its tick
        // changes only when the model is bound again with a new checked value.
        binding.checkBox.isClickable = false

        binding.root.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        clickListener()
    }

    fun isChecked(): Boolean {
        return checked
    }

    /**
     * Gives access to the private checked attribute.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_report_item_content
    }
}
