/*
 * Epoxy row for one TemplateSpecification that shows its icon, name and size, and hands that
 * specification to clickListener on tap. Both lateinit attributes must be set before binding, or
 * reading them throws.
 */
package com.fendevan.flow.ui.size

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.flow.R
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.SpecificationBinding

@EpoxyModelClass(layout = R.layout.specification)
abstract class SpecificationModel : ViewBindingEpoxyModelWithHolder<SpecificationBinding>() {

    @EpoxyAttribute
    lateinit var specification : TemplateSpecification

    @EpoxyAttribute
    lateinit var clickListener : (TemplateSpecification) -> Unit

    private fun dispatchClick(view: View) {
        clickListener.invoke(specification)
    }

    override fun SpecificationBinding.onBind() {
        Glide.with(iconView)
            .load(specification.icon)
            .into(iconView)
        nameText.text = specification.name
        // Without a specTitle, the size is built from the fields: width 1080, height 1920 and unit
        // px give "1080 x 1920 px".
        sizeText.text = specification.specTitle ?: "${specification.width} x ${specification.height} ${specification.unit}"
        root.setOnClickListener { dispatchClick(it) }
    }

    override fun getDefaultLayout(): Int = R.layout.specification

}
