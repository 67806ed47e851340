/*
 * Epoxy placeholder card shown in place of a prompt card. It uses the same sizing as the prompt
 * card but loads a local drawable, decoded at ratioWidth×imageHeight with rounded corners. Only
 * tvUsePrompt responds to taps.
 */
package texttophoto

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.ShimmerPromptItemBinding

abstract class TextToPhotoLoadingBase : ViewBindingEpoxyModel<ShimmerPromptItemBinding>() {
    var ratioWidth: Int = -1

    var imageHeight: Int = -1

    var text: String = ""

    var onClickCallback: NoArgFunction<Unit>? = null

    override fun getDefaultLayout(): Int = R.layout.ai_item_text_to_photo_case_loading
    override fun bindViewBinding(binding: ShimmerPromptItemBinding) {
        // The ratio is only applied when the view already has layout params
        (binding.sfCover.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            this.dimensionRatio = "$ratioWidth:$imageHeight"
        }
        // The card height is the image height plus 100dp, matching the prompt card so the
        // placeholder takes the same space.
        binding.layout.layoutParams.height = imageHeight + 100.dpToPixelsInt()
        Glide.with(binding.root.context).load(R.drawable.ai_showcase_item_loading_bg)
            .override(ratioWidth, imageHeight)
            .transform(RoundedCorners(8.dpToPixelsInt()))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCover)

        binding.tvPrompt.text=text
        // The callback is reached only through tvUsePrompt, because the root view gets no listener
        // in this model.
        binding.tvUsePrompt.setOnClickListener {
            onClickCallback?.invoke()
        }
    }

}
