/*
 * Splits delimited text into items and joins them as separate paragraphs, each covered by a span
 * the caller builds from the item's index.
 */
package com.fendevan.videogenerator.subtitle.text.span

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

object BulletSpanUtils {

    private fun buildSpannedText(list: List<String>, callback: (Int) -> Any): CharSequence {
        val content = SpannableStringBuilder()

        for (index in list.indices) {
            // A newline after each item but the last makes every item its own paragraph.
            val point = list[index] + if (index < list.size - 1) "\n" else ""
            val str = SpannableString(point).apply {
                setSpan(callback.invoke(index), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            content.append(str)
        }

        return content
    }

    /**
     * The delimiter is a regex. Empty pieces become a single space, so "a;;b" split on ";" gives
     * a, space, b, and no item is empty.
     */
    private fun splitBullets(text: CharSequence, bulletDelimiter: String): List<String> {
        val spans = ArrayList<String>()
        if (!TextUtils.isEmpty(text)) {
            val bullets = text.split(bulletDelimiter.toRegex()).toTypedArray()

            if (!bullets.isNullOrEmpty()) {
                for (bullet in bullets) {
                    if (TextUtils.isEmpty(bullet)) {
                        spans.add(" ")
                    } else {
                        spans.add(bullet)
                    }
                }
            }
        }
        return spans
    }

    fun buildBulletText(originText: CharSequence, bulletDelimiter: String, callback: (Int) -> Any): CharSequence {
        val bulletSplit = splitBullets(originText, bulletDelimiter)
        return buildSpannedText(bulletSplit, callback)
    }

    fun isSpanStartAt(start: Int, text: CharSequence, bulletSpan: Any): Boolean {
        // getSpanStart returns -1 for a span not attached to this text, so a detached span never
        // matches.
        return text is Spanned && text.getSpanStart(bulletSpan) == start
    }
}
