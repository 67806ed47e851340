/*
 * Binds one feedback string into a row, colouring each keyword match that
 * KmpMatcher.findAllMatches reports and sending taps on the whole row to onClick. Nothing is
 * coloured when the match list is empty.
 */
package com.fendevan.common.ui.feedback.controller

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.ui.binding.DescriptionBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.common.R
import com.fendevan.common.utils.KmpMatcher
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class SimilarFeedbackModel :
    ViewBindingEpoxyModelWithHolder<DescriptionBinding>() {

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null

    @EpoxyAttribute
    var keyword: String = ""

    @EpoxyAttribute
    var text: String = ""

    override fun DescriptionBinding.onBind() {
        val list = KmpMatcher.findAllMatches(text, keyword)
        val spannableString = SpannableString(text)
        val color = Color.parseColor("#006FFF")
        list.forEach {
            // a span object covers only one range, so each match gets its own
            val span = ForegroundColorSpan(color)
            // Each returned value is used as a start offset and the span covers keyword.length
            // characters. For example, keyword "ab" with offsets 0 and 3 colours ranges [0,2) and
            // [3,5).
            spannableString.setSpan(span, it, it + keyword.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        tvDescription.text = spannableString
        root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_similar_feedback

}
