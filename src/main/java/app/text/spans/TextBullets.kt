/*
 * Turns delimited text into one paragraph per item, each covered by a span the caller creates.
 * formatBullets first splits and then builds the text. The callback receives each item's index, so
 * it can make a differently numbered span for each item. isSpanAt lets those spans check whether
 * they begin at the line being drawn.
 */
package app.text.spans

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object TextBullets {

    private fun buildBulletText(
            bulletList: List<String>,
            callback: (Int) -> Any
    ): CharSequence {
        val result = SpannableStringBuilder()
        for (x in bulletList.indices) {
            val bullet = bulletList[x]
            // Items are separated by newlines with none after the last, so each item becomes its
            // own paragraph.
            val end = if (x < bulletList.size - 1) "\n" else ""
            val line = SpannableString(bullet + end)
            val bulletSpan = callback.invoke(x)
            // The span also covers the newline; appending carries the span into the builder at the
            // shifted offset.
            line.setSpan(bulletSpan, 0, line.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            result.append(line)
        }
        return result
    }

    private fun splitBullets(text: CharSequence, bulletDelimiter: String): List<String> {
        val bullets = arrayListOf<String>()
        if (!TextUtils.isEmpty(text)) {
            // The delimiter is treated as a regular expression, so characters such as "." or "|"
            // must be escaped by the caller.
            val regex = Regex(bulletDelimiter)
            // A limit of 0 keeps every piece, including empty ones; for example, "a;;b;" split on
            // ";" gives a, empty, b, empty.
            val findAll = regex.split(text, 0).toTypedArray()
            if (findAll.isNotEmpty()) {
                findAll.forEach {
                    // Each empty piece becomes a single space, so its span still has text to cover
                    // and the item keeps its own line.
                    if (TextUtils.isEmpty(it)) {
                        bullets.add(" ")
                    } else {
                        bullets.add(it)
                    }
                }
            }
        }
        return bullets
    }

    /**
     * 格式化Bullets
     */
    fun formatBullets(originText: CharSequence,
        bulletDelimiter: String,
        callback: (Int) -> Any
    ): CharSequence {
        val bulletList = splitBullets(originText, bulletDelimiter)
        return buildBulletText(bulletList, callback)
    }

    fun isSpanAt(start: Int, text: CharSequence?, span: Any?): Boolean {
        // Text that isn't Spanned, or a span not attached to it, gives false, since getSpanStart
        // returns -1 for an absent span.
        return (text is Spanned) && (text.getSpanStart(span) == start)
    }
}
