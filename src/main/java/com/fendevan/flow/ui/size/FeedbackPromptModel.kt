/*
 * Epoxy row for the text_pair layout that shows a prompt built from the search keyword and a
 * button that opens the feedback screen through the router. The colors and button background are
 * attributes that default to black and a round black drawable. DesignSizeController sets only
 * keyword and resourceType.
 */
package com.fendevan.flow.ui.size

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.databinding.TextPairBinding
import router.Router

@EpoxyModelClass(layout = R.layout.text_pair)
abstract class FeedbackPromptModel : ViewBindingEpoxyModelWithHolder<TextPairBinding>(){

    @EpoxyAttribute
    var keyword : String = ""

    @EpoxyAttribute
    var resourceType : ResourceType = ResourceType.Other

    @EpoxyAttribute
    var promptColor : Int = Color.BLACK

    @EpoxyAttribute
    var buttonColor : Int = Color.BLACK

    @EpoxyAttribute
    var buttonBackground : Int = R.drawable.common_button_background_round_black

    private fun openFeedback(binding: TextPairBinding, view : View) {
        // The argument goes under the key that Mavericks screens read their arguments from, so the
        // feedback screen starts with the PhotoTemplates type.
        Router
            .build("/app/feedback")
            .putExtra("mavericks:arg", FeedbackArgument(FeedbackType.PhotoTemplates))
            .start(binding.root.context)
    }

    override fun TextPairBinding.onBind() {
        secondaryText.setTextColor(promptColor)
        primaryText.setTextColor(buttonColor)
        primaryText.setBackgroundResource(buttonBackground)
        // The keyword fills the placeholder of the cant_find_what_you_need format string, so an
        // empty keyword leaves that spot blank.
        secondaryText.text = String.format(root.context.getString(R.string.cant_find_what_you_need), keyword)
        primaryText.setOnClickListener { openFeedback(this, it) }
    }

    override fun getDefaultLayout(): Int = R.layout.text_pair

}
