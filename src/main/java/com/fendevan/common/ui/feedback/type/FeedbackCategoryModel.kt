/*
 * An Epoxy model for a group header row that shows the title and the optional top divider. The
 * chooser passes false for the first group and true for later groups, which separates them.
 */
package com.fendevan.common.ui.feedback.type

import androidx.core.view.isVisible
import app.ui.binding.TypeCategoryBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class FeedbackCategoryModel :
    ViewBindingEpoxyModelWithHolder<TypeCategoryBinding>() {
    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var showDivider: Boolean = false

    override fun TypeCategoryBinding.onBind() {
        // When showDivider is false the divider is GONE, so it takes no space.
        topDivider.isVisible = showDivider
        tvTypeCategory.text = title
    }

    override fun getDefaultLayout(): Int = R.layout.item_feedback_type_category

}
