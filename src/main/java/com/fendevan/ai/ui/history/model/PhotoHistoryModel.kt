/*
 * Epoxy model for one photo-generation history entry: on bind it fills in the date and item count,
 * the cost label and the prompt, then attaches a nested Epoxy controller that lays out the result
 * images. The bind first works out a thumbnail size from aspectRatio and stores it in width and
 * height. The inner controller reads those fields when it builds its carousel, so the size must be
 * set before requestModelBuild runs. Taps on the row and on any image both go to the same
 * clickCallback.
 */
package com.fendevan.ai.ui.history.model

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.ai.ui.base.formatCreditCost
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.text.SimpleDateFormat
import java.util.Locale
import ui.binding.ImageListBinding

@EpoxyModelClass
abstract class PhotoHistoryModel : ViewBindingEpoxyModel<ImageListBinding>() {

    @EpoxyAttribute
    var timestamp: Long = 0L

    @EpoxyAttribute
    var count: Int = 0

    @EpoxyAttribute
    var creditCost: Float = 0f

    @EpoxyAttribute
    var clickCallback: NoArgFunction<Unit>? = null

    /**
     * Thumbnail size in pixels, derived from aspectRatio in each bind and read by
     * TextToPhotoImageController; it is not an Epoxy attribute.
     */
    private var width: Int = 0

    private var height: Int = 0

    @EpoxyAttribute
    var aspectRatio: Float = 1f

    @EpoxyAttribute
    var imageUrls: List<String> = emptyList()

    @EpoxyAttribute
    var prompt: String = ""

    @EpoxyAttribute
    var costType: String = ""

    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(binding: ImageListBinding) {
        // The shorter side is 90dp, the longer one follows the aspect ratio
        if (aspectRatio > 1) {
            // Example: if 90dp is 270px and aspectRatio is 1.5, height is 270 and width is 405.
            height = 90.dpToPixelsInt()
            width = (height * aspectRatio).toInt()
        } else if (aspectRatio < 1) {
            // Example: if 90dp is 270px and aspectRatio is 0.5, width is 270 and height is 540.
            width = 90.dpToPixelsInt()
            height = (width / aspectRatio).toInt()
        } else {
            width = 90.dpToPixelsInt()
            height = width
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // The timestamp is formatted to yyyy-MM-dd, parsed back and formatted again, so only
            // the calendar day in the default time zone is shown.
            val date = sdf.parse(sdf.format(timestamp))
            var formatDate = ""
            date?.let {
                formatDate = sdf.format(it)
            }
            // count picks the plural form and is also the value formatted into it.
            val number = binding.root.context.resources.getQuantityString(
                R.plurals.ai_history_generate_items,
                count,
                count
            )
            binding.tvTimeAndNumber.text = "$formatDate  $number"
            binding.tvTimeAndNumber.isVisible = true
        } catch (e: Exception) {
            binding.tvTimeAndNumber.isVisible = false
            e.printStackTrace()
        }
        // Only the exact strings "credit" and "admob" show a cost label; any other costType,
        // including an empty one, hides it.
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

        // A new controller is created on every bind, attached to rvImageList and asked to build;
        // it reads this model's imageUrls, width, height and timestamp at build time.
        val controller = TextToPhotoImageController()
        binding.rvImageList.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            itemAnimator?.apply {
                if (this is SimpleItemAnimator) {
                    this.supportsChangeAnimations = false
                }
            }
            itemAnimator = null
            adapter = controller.adapter
            setController(controller)
            controller.requestModelBuild()
        }

        binding.root.setOnClickListener { clickCallback?.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_genertate_photo_history
    }

    companion object {}

    /**
     * Builds a single carousel that holds one image cell per URL, sized with the width and height
     * computed in bindViewBinding.
     */
    inner class TextToPhotoImageController : BaseEpoxyController() {

        override fun buildModels() {
            add(PhotoHistoryImageCarouselModel().apply {
                // Keying the carousel by timestamp keeps the carousels of different history
                // entries apart.
                id("Carousel_$timestamp")
                width(this@PhotoHistoryModel.width)
                height(this@PhotoHistoryModel.height)
                // No padding around the carousel and no spacing between its items.
                padding(Carousel.Padding(0, 0, 0, 0, 0))
                // Each image id joins its index and URL, so repeated URLs still get distinct ids;
                // a tap on any image forwards to this entry's clickCallback.
                models(imageUrls.mapIndexed { index, url ->
                    PhotoHistoryImageModel2().id("${index}_${url}")
                        .thumbnailUrl(url)
                        .clickHandler { clickCallback?.invoke() }
                })
            })
        }

        override fun onClear() {}
    }
}
