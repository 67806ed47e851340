/*
 * Epoxy model for the empty search-result row. When filters are active, the title shows the empty
 * message followed by an underlined, clickable clear-filter phrase that calls
 * clickClearFilterListener. Otherwise the title shows a message for the case with no filters. The
 * feedback button opens the feedback route, passing a FeedbackType derived from materialType.
 */
package material.search

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding3.TellUsBinding
import router.ServiceLocator

abstract class EmptySearchResultModel : ViewBindingEpoxyModel<TellUsBinding>() {
    /**
     * Decides in bindViewBinding between the clickable clear-filter title and the plain message.
     */
    @EpoxyAttribute var filtered = false
    /**
     * Must be assigned before the clear-filter phrase is tapped, or reading this lateinit property
     * throws.
     */
    @EpoxyAttribute lateinit var clickClearFilterListener: NoArgFunction<Unit>
    // The generated model's builder setter is setResourceType; it stores through this one.
    @set:JvmName("setResourceType2")
    @EpoxyAttribute var resourceType: ResourceType = ResourceType.Other
    @EpoxyAttribute var materialType: String = ""

    /**
     * Example: the mask element type maps to Frames and the subtitle material type to
     * TextTemplates; any value that matches none of the three maps to Graphics.
     */
    val feedbackType: FeedbackType
        get() = when (materialType) {
            MaterialElementType.MASK.type -> FeedbackType.Frames
            MaterialType.BACKGROUND.type -> FeedbackType.Background
            MaterialType.SUBTITLE.type -> FeedbackType.TextTemplates
            else -> FeedbackType.Graphics
        }

    override fun getDefaultLayout(): Int = R.layout.material_seach_result_empty

    override fun bindViewBinding(binding: TellUsBinding): Unit = with(binding) {
        if (filtered) {
            val spanWithoutClickable = SpannableStringBuilder().apply {
                append(title.context.getString(R.string.material_search_result_empty))
                append(" ")
                // Recorded after the space is appended, so only the clear-filter phrase gets the
                // underline and the click handler.
                val start = length
                append(title.context.getString(R.string.material_search_result_empty_clear_filter))
                // The span covers the text from start to the current end of the builder, which is
                // exactly the appended phrase.
                setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                            clickClearFilterListener()
                        }
                    },
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            title.movementMethod = LinkMovementMethod.getInstance()
            title.text = spanWithoutClickable
        } else {
            title.setText(R.string.material_search_result_empty_no_filters)
        }
        // The listener is set again on every bind, so a recycled view uses this model's
        // feedbackType.
        tellUsButton.setOnClickListener { onFeedbackClick(this, it) }
    }

    private fun onFeedbackClick(binding: TellUsBinding, view: View?) {
        // FeedbackArgument is passed under the "mavericks:arg" extra key, and the route starts
        // from the row's own context.
        ServiceLocator.build("/app/feedback")
            .putExtra("mavericks:arg", FeedbackArgument(feedbackType))
            .start(binding.root.context)
    }
}
