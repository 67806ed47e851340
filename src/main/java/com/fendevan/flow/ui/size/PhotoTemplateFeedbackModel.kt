/*
 * Epoxy list item that shows a photo-template feedback prompt. It styles the description and
 * button from Epoxy attributes, fills the description with linkName, and opens the feedback screen
 * when the button is tapped.
 */
package com.fendevan.flow.ui.size

import android.graphics.Color
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.FrameRatioUtil
import router.ServiceLocator

abstract class PhotoTemplateFeedbackModel : ViewBindingEpoxyModel<FrameRatioUtil>() {

    @EpoxyAttribute
    var linkName: String = ""

    @EpoxyAttribute
    var resourceType: ResourceType = ResourceType.Other

    @EpoxyAttribute
    var textColor: Int = Color.BLACK

    @EpoxyAttribute
    var buttonTextColor: Int = Color.BLACK

    @EpoxyAttribute
    var buttonBackgroundRes: Int = R.drawable.bg_btn_style_import2

    override fun FrameRatioUtil.bindViewBinding() {
        tvDesc.setTextColor(textColor)
        btnFeedback.setTextColor(buttonTextColor)
        btnFeedback.setBackgroundResource(buttonBackgroundRes)

        // The format string is read from the bound view's context on each bind, and linkName fills
        // its placeholder.
        tvDesc.text =
            String.format(root.context.getString(R.string.fr_style_photo_templates_feedback_desc), linkName)

        // The feedback route gets a FeedbackArgument of type PhotoTemplates under the
        // "mavericks:arg" key and navigates using the item's context.
        btnFeedback.setOnClickListener {
            ServiceLocator.build("/app/feedback")
                .withParcelable("mavericks:arg", FeedbackArgument(FeedbackType.PhotoTemplates))
                .navigation(root.context)
        }
    }

    override fun getDefaultLayout() = R.layout.photo_feedback_item
}
