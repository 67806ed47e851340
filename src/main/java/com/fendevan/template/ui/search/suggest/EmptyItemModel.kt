/*
 * Epoxy row shown when a search finds nothing. On bind it puts the searched keyword into the
 * prompt text and sets the feedback button to open the feedback screen through the router.
 */
package com.fendevan.template.ui.search.suggest

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.EmptyStateBinding
import router.Router

abstract class EmptyItemModel : ViewBindingEpoxyModelWithHolder<EmptyStateBinding>() {

    @EpoxyAttribute
    var keyword = ""

    @EpoxyAttribute
    var resourceType: LinkMapUtils.ResourceType = LinkMapUtils.ResourceType.Other

    private fun onFeedbackClick(binding: EmptyStateBinding, view: View) {
        // The argument goes under the "mavericks:arg" extra key, so the feedback screen can read
        // it as its Mavericks argument. The feedback type is always photo templates.
        Router.build("/app/feedback").putExtra(
            "mavericks:arg",
            FeedbackArgument(FeedbackType.PhotoTemplates)
        ).start(binding.root.context)
    }

    override fun EmptyStateBinding.onBind() {
        val emptyTips =
            root.context.getString(R.string.frv_search_template_empty_prompt).format(
                keyword
            )
        tvEmpty.text = emptyTips
        btTellUs.setOnClickListener {
            onFeedbackClick(this, it)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.template_item_search_empty
    }
}
