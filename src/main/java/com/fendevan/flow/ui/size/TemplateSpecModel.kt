/*
 * Epoxy list item for one TemplateSpecification. It loads the icon with Glide, shows the name and
 * a size line, and passes the specification to clickListener when the row is tapped.
 */
package com.fendevan.flow.ui.size

import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.fendevan.flow.R
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.FileUtils

abstract class TemplateSpecModel : ViewBindingEpoxyModel<FileUtils>() {

    @EpoxyAttribute
    lateinit var specification: TemplateSpecification

    @EpoxyAttribute
    lateinit var clickListener: (TemplateSpecification) -> Unit

    override fun FileUtils.bindViewBinding() {
        Glide.with(ivIcon).load(specification.icon).into(ivIcon)
        tvName.text = specification.name
        // A non-null specTitle is shown as is. Otherwise the size is built from the dimensions, so
        // width 1080, height 1920 and unit px give "1080 x 1920 px".
        tvSpec.text = specification.specTitle
            ?: "${specification.width} x ${specification.height} ${specification.unit}"

        root.setOnClickListener {
            clickListener(specification)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.simple_tempalte_spec_item
    }
}
