/*
 * Epoxy model for a see-more item: each bind attaches a click listener to ivSeeMore that forwards
 * taps to clickListener.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import app.template.binding.SeeMoreBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class SeeMoreModel :
    ViewBindingEpoxyModelWithHolder<SeeMoreBinding>() {
    /**
     * Must be set before a tap, or the lateinit access in onClick throws.
     */
    @EpoxyAttribute lateinit var clickListener: () -> Unit

    private fun onClick(v: View?) {
        clickListener()
    }

    override fun SeeMoreBinding.onBind() {
        ivSeeMore.setOnClickListener(this@SeeMoreModel::onClick)
    }

    override fun getDefaultLayout(): Int = R.layout.item_template_category_seel_more
}
