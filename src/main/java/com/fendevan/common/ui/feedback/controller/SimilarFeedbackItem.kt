/*
 * Epoxy model for one feedback text row in which each keyword match is shown in color and a tap on
 * the row is passed to an optional callback. On bind it gets match start offsets from
 * KmpMatcher.findAllMatches, wraps the text in a SpannableString and places one color span per
 * offset before setting the text and the click listener.
 */
package com.fendevan.common.ui.feedback.controller

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.common.utils.KmpMatcher
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding2.DescriptionBinding

@EpoxyModelClass
abstract class SimilarFeedbackItem : ViewBindingEpoxyModel<DescriptionBinding>() {

    @EpoxyAttribute
    var text: String = ""
        set(value) {
            field = value
        }

    @EpoxyAttribute
    var keyword: String = ""
        set(value) {
            field = value
        }

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    private fun notifyClick(view: View) {
        clickListener?.invoke()
    }

    override fun bindViewBinding(binding: DescriptionBinding) {
        val matches = KmpMatcher.findAllMatches(text, keyword)
        val spannable = SpannableString(text)

        matches.forEach { index ->
            // Each match needs its own span; setting one span instance again only moves it
            val colorSpan = ForegroundColorSpan(Color.parseColor("#006FFF"))
            // The span starts at the match offset and covers keyword.length characters; for text
            // "crash on start" and keyword "start", a match at 9 colors offsets 9 to 14.
            spannable.setSpan(colorSpan, index.toInt(), index.toInt() + keyword.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        binding.description.text = spannable
        // The listener is set again on every bind, so a recycled view reports taps to the model
        // bound last; with a null clickListener a tap does nothing.
        binding.root.setOnClickListener {
            notifyClick(it)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_similar_feedback
}
