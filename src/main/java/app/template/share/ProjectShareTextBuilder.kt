/*
 * Builds the share info text from a project share config, or returns null when the config or its
 * response is missing or the response is not available. An export segment appears only when
 * exportLimit is positive, and a validity segment only when validDurationOfSecond is positive, so
 * the result can be empty text. In each segment only the plural count text is colored.
 */
package app.template.share

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.template.R

class ProjectShareTextBuilder(
    private val context: Context
) {

    fun buildShareText(projectShareConfigInfo: ProjectShareConfigInfo?): SpannedString? {
        val projectShareConfigResponse =
            projectShareConfigInfo?.projectShareConfigResponse ?: return null
        if (projectShareConfigResponse.isAvailable().not()) {
            return null
        }

        val stringSpannableBuilder = SpannableStringBuilder()

        // The limit both picks the plural form and fills it, e.g. 3 selects the "other" form and
        // prints 3.
        if (projectShareConfigResponse.exportLimit > 0) {
            stringSpannableBuilder.append(context.getString(R.string.template_share_available))
            stringSpannableBuilder.append(" ")

            val colorSpan = ForegroundColorSpan(Color.parseColor("#E2005F"))
            var currentLength = stringSpannableBuilder.length
            stringSpannableBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.template_share_available_times,
                    projectShareConfigResponse.exportLimit,
                    projectShareConfigResponse.exportLimit
                )
            )
            // The span runs from the length taken before the plural was appended to the end, so it
            // colors only the count; INCLUSIVE_EXCLUSIVE lets text inserted at its start take the
            // color, but not text added after its end.
            stringSpannableBuilder.setSpan(
                colorSpan,
                currentLength,
                stringSpannableBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (projectShareConfigResponse.validDurationOfSecond > 0) {
            // The three-space gap is added even without an export segment, so the text can then
            // begin with spaces.
            stringSpannableBuilder.append("   ")
            stringSpannableBuilder.append(context.getString(R.string.template_share_validity))
            stringSpannableBuilder.append(" ")

            // Presence is checked with validDurationOfSecond, but the days come from the remaining
            // seconds, rounded down to whole days plus one: 90000 s gives 1 + 1 = 2, and 0 s gives
            // 1.
            var days =
                (projectShareConfigResponse.realLeftDurationOfSecond() / (24 * 60 * 60) + 1).toInt()
            val colorSpan = ForegroundColorSpan(Color.parseColor("#E2005F"))
            var currentLength = stringSpannableBuilder.length
            stringSpannableBuilder.append(
                context.resources.getQuantityString(
                    R.plurals.template_share_validity_days,
                    days,
                    days
                )
            )
            stringSpannableBuilder.setSpan(
                colorSpan,
                currentLength,
                stringSpannableBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Returns an immutable copy of the built text with its spans.
        return SpannedString(stringSpannableBuilder)
    }

    companion object
}
