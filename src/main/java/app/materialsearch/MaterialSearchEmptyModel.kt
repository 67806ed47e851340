/*
 * Shows the empty state of a material search, with a button that opens the feedback screen. When
 * filters are active, the message gets a trailing clickable phrase that calls
 * clickClearFilterListener. Otherwise a plain no-filter message is shown. The feedback screen
 * receives a FeedbackType that getFeedbackType picks from materialType.
 */
package app.materialsearch

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.LinkMapUtils.ResourceType
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.didi.drouter.api.DRouter
import viewbinding.TellUsBinding

abstract class MaterialSearchEmptyModel : ViewBindingEpoxyModelWithHolder<TellUsBinding>() {

    @EpoxyAttribute
    lateinit var clickClearFilterListener: () -> Unit

    @EpoxyAttribute
    var materialType: String = ""

    @EpoxyAttribute
    var hasFilters: Boolean = false

    @EpoxyAttribute
    var resourceType: ResourceType = ResourceType.Other

    override fun TellUsBinding.onBind() {
        if (hasFilters) {
            val builder = SpannableStringBuilder()
            builder.append(
                tvTitle.context.getString(R.string.material_search_result_empty)
            )
            builder.append(" ")
            // Taken after the space is appended, so only the clear-filter phrase is clickable and
            // the gap before it is not.
            val start = builder.length
            builder.append(
                tvTitle.context.getString(
                    R.string.material_search_result_empty_clear_filter
                )
            )
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickClearFilterListener.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Overriding without calling super keeps the text's normal color and adds
                        // only an underline, instead of the default link styling.
                        ds.isUnderlineText = true
                    }
                },
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without a link movement method the TextView does not pass taps on to the
            // ClickableSpan.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            tvTitle.text = builder
        } else {
            tvTitle.setText(R.string.material_search_result_empty_no_filters)
        }
        btTellUs.setOnClickListener {
            // The argument travels under the key "mavericks:arg", where the destination screen
            // reads it.
            DRouter.build("/app/feedback")
                .putExtra(
                    "mavericks:arg",
                    FeedbackArgument(getFeedbackType())
                )
                .start(root.context)
        }
    }

    fun getFeedbackType(): FeedbackType {
        // Compares the raw type string: mask elements map to Frames, backgrounds to Background and
        // subtitles to TextTemplates. Any other value, including the default empty string, falls
        // back to Graphics.
        return when (materialType) {
            MaterialElementType.MASK.type -> {
                FeedbackType.Frames
            }

            MaterialType.BACKGROUND.type -> {
                FeedbackType.Background
            }

            MaterialType.SUBTITLE.type -> {
                FeedbackType.TextTemplates
            }

            else -> FeedbackType.Graphics
        }
    }

    override fun getDefaultLayout(): Int = R.layout.material_seach_result_empty
}
