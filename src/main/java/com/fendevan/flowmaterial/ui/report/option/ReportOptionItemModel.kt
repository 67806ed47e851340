/*
 * Epoxy model that binds one report option into a checkable row. The title, description and check
 * mark come from option and selected, and a tap anywhere on the row calls clickListener.
 */
package com.fendevan.flowmaterial.ui.report.option

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import report.model.ReportOption
import viewbinding.CheckableItemBinding

abstract class ReportOptionItemModel :
    ViewBindingEpoxyModelWithHolder<CheckableItemBinding>() {
    /**
     * Only selected is an EpoxyAttribute, so option and clickListener don't take part in Epoxy's
     * diffing. Both must be assigned before bind, or lateinit throws.
     */
    lateinit var option: ReportOption
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var selected: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.material_report_item_content

    override fun CheckableItemBinding.onBind() {
        tvTitle.text = option.title
        tvDescription.text = option.description
        checkBox.isChecked = selected
        // The checkbox doesn't take taps itself, so taps reach the row listener and the check mark
        // follows selected.
        checkBox.isClickable = false
        root.setOnClickListener { clickListener() }
    }
}
