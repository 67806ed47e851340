package com.fendevan.common.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fendevan.common.R
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.ui.dialog.CommonTipBottomSheetDialog

fun TextView.setCopyrightText() {
    val terms = context.getString(R.string.common_terms_of_use)
    val content = context.getString(R.string.common_copyright_content, terms)
    val spannableString = SpannableString(content)
    // Takes the first occurrence, so if the formatted text repeated the phrase, only the first
    // would become a link.
    val index = content.indexOf(terms)
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                InternalBrowserActivity.startWithTitle(context, eulaUrl(context), terms)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Applied after super, so the fixed colour and the removed underline override the
                // default link styling.
                ds.color = Color.parseColor("#0A84FF")
                ds.isUnderlineText = false
            }
        },
        index,
        index + terms.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannableString
    movementMethod = LinkMovementMethod()
}

/**
 * termsColor must be a string Color.parseColor accepts, such as #RRGGBB, or parsing throws when
 * the span is drawn.
 */
fun TextView.setImportCopyrightText(termsColor: String = "#0A84FF") {
    val terms = context.getString(R.string.common_terms_of_use)
    val content = context.getString(R.string.common_import_copyright_content, terms)
    val spannableString = SpannableString(content)
    val index = content.indexOf(terms)
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                InternalBrowserActivity.startWithTitle(context, eulaUrl(context), terms)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(termsColor)
                ds.isUnderlineText = false
            }
        },
        index,
        index + terms.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannableString
    movementMethod = LinkMovementMethod()
}

fun Context.showImportCopyrightDialog(onClick: () -> Unit) {
    val dialog = CommonTipBottomSheetDialog(this)
    dialog.setTitleRes(com.fendevan.common.R.string.common_import_tips)
    dialog.applyCopyright()
    dialog.setOnConfirmClick {
        onClick.invoke()
    }
    dialog.show()
}
