/*
 * Epoxy model for a category header: onBind sets the title, shows the count in brackets only when
 * positive, toggles the see-all link and sends its taps to clickListener.
 */
package com.fendevan.template.ui.discovery

import android.view.View
import app.template.binding.CountHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class CategoryTitleModel : ViewBindingEpoxyModelWithHolder<CountHeaderBinding>() {
    /**
     * Must be set before a tap; an unset lateinit throws when onClick calls it.
     */
    @EpoxyAttribute lateinit var clickListener: () -> Unit
    // The generated model's chained setters take the plain names (setTitle ...).
    @set:JvmName("setTitle2") @EpoxyAttribute var title: String? = null
    @set:JvmName("setCount2") @EpoxyAttribute var count = 0
    @set:JvmName("setShowSeeAll2") @EpoxyAttribute var showSeeAll = true

    private fun onClick(v: View?) {
        clickListener()
    }

    override fun CountHeaderBinding.onBind() {
        tvTitle.text = title
        tvSeeAll.setOnClickListener(this@CategoryTitleModel::onClick)
        tvSeeAll.visibility = if (showSeeAll) View.VISIBLE else View.GONE
        tvCount.text = "($count)"
        // E.g. count 3 shows "(3)"; 0 hides it.
        tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.item_template_category_title
}
