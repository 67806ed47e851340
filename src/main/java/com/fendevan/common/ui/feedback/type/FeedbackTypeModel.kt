/*
 * An Epoxy model for one selectable feedback-type row. It shows the title, shows the check icon
 * only when selected is true, and sends row clicks to onClick.
 */
package com.fendevan.common.ui.feedback.type

import androidx.core.view.isVisible
import binding.FeedbackTypeBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class FeedbackTypeModel :
    ViewBindingEpoxyModelWithHolder<FeedbackTypeBinding>() {

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null

    override fun FeedbackTypeBinding.onBind() {
        // An unselected row hides the icon with GONE rather than leaving an empty space.
        ivSelected.isVisible = selected
        tvTitle.text = title
        root.setOnClickListener {
            // A null onClick makes the tap do nothing.
            onClick?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_feedback_type

}
