/*
 * Epoxy model for one video-generation history entry: on bind it sizes the thumbnail view from
 * aspectRatio, fills in the date and count, the cost label and the prompt, and loads a thumbnail
 * with Glide. The date, count, cost and prompt handling follow the same rules as the photo history
 * model. A tap anywhere on the row goes to clickCallback.
 */
package com.fendevan.ai.ui.history.model

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.formatCreditCost
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.text.SimpleDateFormat
import java.util.Locale
import ui.binding.ThumbnailBinding

@EpoxyModelClass
abstract class VideoHistoryModel : ViewBindingEpoxyModel<ThumbnailBinding>() {

    @EpoxyAttribute
    var timestamp: Long = 0L

    @EpoxyAttribute
    var creditCost: Float = 0f

    @EpoxyAttribute
    var clickCallback: NoArgFunction<Unit>? = null

    private var width: Int = 0

    private var height: Int = 0

    /**
     * The default 16:9 takes the landscape branch in bind, so the 90dp side becomes the height.
     */
    @EpoxyAttribute
    var aspectRatio: Float = 16f / 9f

    /**
     * Defaults to one item, unlike count in the photo history model.
     */
    @EpoxyAttribute
    var count: Int = 1

    @EpoxyAttribute
    var prompt: String = ""

    @EpoxyAttribute
    var fallbackImageUrl: String = ""

    @EpoxyAttribute
    var imageUrl: String = ""

    @EpoxyAttribute
    var costType: String = ""

    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(binding: ThumbnailBinding) {
        // The shorter side is 90dp, the longer one follows the aspect ratio
        if (aspectRatio > 1) {
            // Example: with the default 16:9 and 90dp at 270px, height is 270 and width is 480.
            height = 90.dpToPixelsInt()
            width = (height * aspectRatio).toInt()
        } else if (aspectRatio < 1) {
            width = 90.dpToPixelsInt()
            height = (width / aspectRatio).toInt()
        } else {
            width = 90.dpToPixelsInt()
            height = width
        }
        // The computed size is written into the thumbnail's existing layout params; if the view
        // has none yet, it keeps its layout size.
        binding.ivThumbnail.layoutParams?.apply {
            this.width = this@VideoHistoryModel.width
            this.height = this@VideoHistoryModel.height
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Formatting and parsing with the same pattern leaves only the calendar day, in the
            // default time zone.
            val date = sdf.parse(sdf.format(timestamp))
            var formatDate = ""
            date?.let {
                formatDate = sdf.format(it)
            }
            val number = binding.root.context.resources.getQuantityString(
                R.plurals.ai_history_generate_items,
                count,
                count
            )
            binding.tvTimeAndNumber.text = "$formatDate  $number"
            binding.tvTimeAndNumber.isVisible = true
        } catch (e: Exception) {
            // Any failure hides the whole date-and-count line.
            binding.tvTimeAndNumber.isVisible = false
            e.printStackTrace()
        }
        // Only "credit" and "admob" show a label; every other costType hides it.
        if (costType == "credit") {
            binding.tvCostCredit.text =
                formatCreditCost(creditCost, binding.root.context, false)
            binding.tvCostCredit.isVisible = true
        } else if (costType == "admob") {
            binding.tvCostCredit.text =
                binding.root.context.getString(R.string.ai_cost_credit_free_for_watch_ad)
            binding.tvCostCredit.isVisible = true
        } else {
            binding.tvCostCredit.isVisible = false
        }
        binding.tvPrompt.isVisible = prompt.isNotEmpty()
        binding.tvPrompt.text = prompt

        // An empty imageUrl falls back to fallbackImageUrl.
        val thumbnailUrl = if (imageUrl.isEmpty()) fallbackImageUrl else imageUrl
        // DATA keeps the fetched source on disk, skipMemoryCache(false) keeps the memory cache in
        // use, and centerCrop fills the view sized above.
        Glide.with(binding.root.context)
            .load(thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(false).centerCrop()
            .into(binding.ivThumbnail)

        binding.root.setOnClickListener { clickCallback?.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_generate_video_history
    }

    companion object
}
