/*
 * Epoxy model for the row shown when a search finds nothing. It displays a prompt built from the
 * searched keyword and opens the feedback screen when its button is tapped.
 */
package com.fendevan.template.ui.search.suggest

import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import router.ServiceLocator
import template.binding.TemplateItemSearchEmptyBinding

abstract class SearchEmptyModel : ViewBindingEpoxyModel<TemplateItemSearchEmptyBinding>() {

    @EpoxyAttribute
    var keyword: String = ""

    @EpoxyAttribute
    var resourceType: LinkMapUtils.ResourceType = LinkMapUtils.ResourceType.Other

    override fun getLayoutId(): Int = R.layout.template_item_search_empty

    override fun TemplateItemSearchEmptyBinding.bind() {
        // The prompt string is used as a format pattern, and keyword fills its placeholder. An
        // empty keyword leaves that slot blank.
        promptText.text = root.context.getString(R.string.frv_search_template_empty_prompt).format(keyword)
        feedbackButton.setOnClickListener {
            openFeedback(this@bind)
        }
    }

    private fun openFeedback(binding: TemplateItemSearchEmptyBinding) {
        // Navigates by route through the service locator. It passes a photo-templates
        // FeedbackArgument and starts from the row's own context.
        ServiceLocator.build("/app/feedback")
            .withArg("mavericks:arg", FeedbackArgument(FeedbackType.PhotoTemplates))
            .navigate(binding.root.context)
    }
}
