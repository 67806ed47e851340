/*
 * Epoxy model for a category header in the feedback type list that binds a title and shows a top
 * divider only when showDivider is true.
 */
package com.fendevan.common.ui.feedback.type

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.FeedbackTypeCategoryBinding

@EpoxyModelClass
abstract class FeedbackTypeCategoryModel : ViewBindingEpoxyModel<FeedbackTypeCategoryBinding>() {

    @EpoxyAttribute
    var showDivider: Boolean = false

    @EpoxyAttribute
    var title: String = ""

    override fun bindViewBinding(binding: FeedbackTypeCategoryBinding) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space and the title moves up.
        binding.topDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
        binding.title.text = title
    }

    override fun getLayoutRes(): Int = R.layout.item_feedback_type_category
}
