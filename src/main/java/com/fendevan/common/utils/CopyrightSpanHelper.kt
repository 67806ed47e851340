/*
 * Turns the terms-of-use label inside a TextView's text into a link that opens the EULA in the
 * in-app browser, and shows an import tips dialog whose confirm button runs a callback. Both
 * TextView functions format a string resource with the label as its argument, find the label with
 * indexOf, and cover it with a ClickableSpan. They then set a LinkMovementMethod, without which
 * the span would not react to taps.
 */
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

import androidx.annotation.StringRes

import com.fendevan.common.R
import com.fendevan.common.ui.browser.InternalBrowserActivity

import app.dialog2.CheckConfirmDialog

/**
 *
 * @receiver 需要被处理的 textview
 * @param originalContentRes 原始的 textview 中要显示的信息。资源文件中的id。为 null 时使用默认的版权文案
 */
fun TextView.setCopyrightText(@StringRes originalContentRes: Int? = null) {
    val termsOfUseText = context.getString(R.string.common_terms_of_use)
    val content =
        if (originalContentRes == null) {
            context.getString(R.string.common_copyright_content, termsOfUseText)
        } else {
            context.getString(originalContentRes, termsOfUseText)
        }
    val spannableString = SpannableString(content)

    // indexOf finds only the first occurrence of the label. The formatted resource must contain
    // the label, or start becomes -1 and setSpan rejects the range.
    val termsOfUseStart = content.indexOf(termsOfUseText)
    val termsOfUseEnd = termsOfUseStart + termsOfUseText.length

    val termsOfUseClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            InternalBrowserActivity.startWithTitle(context, LegalUrls.getEulaUrl(context), termsOfUseText)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling first, so the lines after it can replace the
            // color with a fixed blue and remove the underline.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#0A84FF")
            ds.isUnderlineText = false
        }
    }

    spannableString.setSpan(termsOfUseClickableSpan, termsOfUseStart, termsOfUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    text = spannableString
    movementMethod = LinkMovementMethod()

}

/**
 * Same flow as setCopyrightText but with the fixed import resource. termsColor goes through
 * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
 */
fun TextView.setImportCopyrightText(termsColor: String = "#0A84FF") {
    val termsOfUseText = context.getString(R.string.common_terms_of_use)
    val content = context.getString(R.string.common_import_copyright_content, termsOfUseText)
    val spannableString = SpannableString(content)

    val termsOfUseStart = content.indexOf(termsOfUseText)
    val termsOfUseEnd = termsOfUseStart + termsOfUseText.length

    val termsOfUseClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            InternalBrowserActivity.startWithTitle(context, LegalUrls.getEulaUrl(context), termsOfUseText)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(termsColor)
            ds.isUnderlineText = false
        }
    }

    spannableString.setSpan(termsOfUseClickableSpan, termsOfUseStart, termsOfUseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    text = spannableString
    movementMethod = LinkMovementMethod()
}

/**
 * The dialog is built on this Context, and onClick is connected only to the dialog's confirm
 * handler.
 */
fun Context.showImportTips(onClick: () -> Unit) {
    CheckConfirmDialog(this).configureAndShow {
        configureImportTipsDialog(onClick, this)
    }
}

private fun configureImportTipsDialog(onClick: () -> Unit, dialog: CheckConfirmDialog) {
    dialog.showTitle(R.string.common_import_tips)
    dialog.autoFitContent()
    dialog.setOnConfirm {
        invokeCallback(onClick)
    }
}

private fun invokeCallback(onClick: () -> Unit) {
    onClick.invoke()
}
