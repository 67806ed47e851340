/*
 * Epoxy list item that fills a thumbnail card binding from its public fields: a day label from
 * timestampMillis, an optional title, a cost label chosen by costType, a Glide-loaded rounded
 * thumbnail and a click handler. Every bind sets the text, visibility or image of each view it
 * uses, so a recycled card keeps nothing from the item it showed before.
 */
package app.aihistory

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.text.SimpleDateFormat
import java.util.Locale
import ui.binding.CardThumbnailItemBinding

abstract class SantaCallHistoryItem : ViewBindingEpoxyModel<CardThumbnailItemBinding>() {

    var timestampMillis: Long = 0

    var cost: Float = 0f

    var onClick: (() -> Unit)? = null

    var title: String = ""

    var imageUrl: String = ""

    var costType: String = ""

    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(view: CardThumbnailItemBinding) {
        try {
            // Formatted as year-month-day in the device's default time zone, since no zone is
            // given; if formatting or parsing throws, the date label is hidden instead.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var formatStr = dateFormat.format(timestampMillis)
            val date = dateFormat.parse(formatStr)
            formatStr = ""
            if (date != null) {
                formatStr = dateFormat.format(date)
            }
            view.tvTimeAndNumber.text = formatStr
            view.tvTimeAndNumber.isVisible = true
        } catch (e: Exception) {
            view.tvTimeAndNumber.isVisible = false
            e.printStackTrace()
        }

        view.tvTitle.text = title
        view.tvTitle.isVisible = title.isNotEmpty()

        // Truncated, not rounded: 2.9 becomes 2, and that integer picks the plural form as well as
        // filling the number.
        val costInt = cost.toInt()
        when (costType) {
            "credit" -> {
                view.tvCostCredit.text = view.root.context.resources.getQuantityString(R.plurals.ai_cost_credit_history_integer, costInt, costInt)
                view.tvCostCredit.isVisible = true
            }
            "admob" -> {
                view.tvCostCredit.text = view.root.context.getString(R.string.ai_cost_credit_free_for_watch_ad)
                view.tvCostCredit.isVisible = true
            }
            else -> {
                view.tvCostCredit.text = view.root.context.resources.getQuantityString(R.plurals.ai_cost_credit_history_integer, costInt, costInt)
                // Unknown cost types show the count only for a positive cost; a cost of 0.5 still
                // shows, with a count of 0.
                view.tvCostCredit.isVisible = cost > 0f
            }
        }

        if (imageUrl.isNotEmpty()) {
            Glide.with(view.root.context)
                .load(imageUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(8.dpToPixelsInt())
                )
                .into(view.ivThumbnail)
        } else {
            // Clearing the pending request and the drawable keeps a reused view from showing an
            // earlier item's thumbnail.
            Glide.with(view.root.context).clear(view.ivThumbnail)
            view.ivThumbnail.setImageDrawable(null)
        }

        // onClick is read when the card is tapped, so a later reassignment takes effect and a null
        // handler makes the tap do nothing.
        view.root.setOnClickListener { onClick?.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.ai_item_santa_call_history
}
