/*
 * Turns a plain legal notice into TextView text with two tappable phrases, terms of service and
 * privacy policy, each opening the in-app browser titled with that phrase. Both phrases are found
 * case-insensitively using their localized string resources and spanned separately. The spannable
 * and a LinkMovementMethod are then set together so that taps reach the spans. Any failure is only
 * printed, and the view keeps whatever it showed before.
 */
package com.fendevan.ai.ui.guide

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fendevan.ai.R
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.eulaUrl
import com.fendevan.common.utils.privacyPolicyUrl

fun TextView.applyLegalLinks(context: Context, contentString: String) {
    try {
        val eulaText = context.getString(R.string.ai_terms_of_service)
        val noteBuilder = SpannableString(contentString)

        // If the phrase is absent, indexOf gives -1 and that phrase gets no span. The text and
        // movement method are still set, so the other phrase keeps its link.
        val eulaStart: Int = contentString.indexOf(eulaText, ignoreCase = true)
        // The end index is the start plus the resource length; ignoreCase matching compares char
        // by char, so the matched region has exactly that length.
        if (eulaStart >= 0) noteBuilder.setSpan(object: ClickableSpan() {
            override fun onClick(view: View) {
                // The browser title is the resource text, not the casing found in contentString.
                InternalBrowserActivity.startWithTitle(context, eulaUrl(context), eulaText)
            }

            // Keeps the base link styling, then switches to a fixed blue and drops the underline;
            // the privacy span below repeats this styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0A84FF")
                ds.isUnderlineText = false
            }
        }, eulaStart, eulaStart + eulaText.length, Spanned.SPAN_POINT_MARK)

        val privacyText = context.getString(R.string.ai_privacy_policy)
        val privacyStart = contentString.indexOf(privacyText, ignoreCase = true)
        if (privacyStart >= 0) noteBuilder.setSpan(object: ClickableSpan() {
            override fun onClick(view: View) {
                InternalBrowserActivity.startWithTitle(context, privacyPolicyUrl(context), privacyText)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#0A84FF")
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyStart + privacyText.length, Spanned.SPAN_POINT_MARK)
        text = noteBuilder
        // Without a movement method the ClickableSpans would still be drawn but would never
        // receive taps.
        movementMethod = LinkMovementMethod()
    } catch (e : Exception) {
        // A missing resource or a bad span range ends up here; if it fails before the text
        // assignment, the TextView keeps its old text.
        e.printStackTrace()
    }
}
