/*
 * Epoxy model for one prompt card. It sizes the cover with the ratio ratioWidth:imageHeight and
 * loads the string in subtitle into the cover with Glide and rounded corners. It also shows the
 * prompt text and routes two click targets to separate callbacks. The fields must be set before
 * binding, since the defaults of -1 produce a "-1:-1" ratio.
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
import ui.binding.PromptItemBinding

abstract class TextToPhotoCaseModel : ViewBindingEpoxyModel<PromptItemBinding>() {
    var ratioWidth: Int = -1

    var imageHeight: Int = -1

    var subtitle: String = ""

    var text: String = ""

    var extraCount = 0
        private set

    var firstClickCallback: NoArgFunction<Unit>? = null

    var secondClickCallback: NoArgFunction<Unit>? = null
    override fun getDefaultLayout(): Int = R.layout.ai_item_text_to_photo_case

    override fun bindViewBinding(binding: PromptItemBinding) {
        // The ratio is only applied when the view already has layout params
        (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            this.dimensionRatio = "$ratioWidth:$imageHeight"
        }
        // The card height is the image height plus 100dp for the text area. At 3x density, an
        // imageHeight of 600px gives 900px.
        binding.layout.layoutParams.height = imageHeight + 100.dpToPixelsInt()
        Glide.with(binding.root.context)
            .load(subtitle)
            .transform(RoundedCorners(8.dpToPixelsInt()))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCover)
        binding.tvPrompt.text=text
        // A tap anywhere on the card runs firstClickCallback. The tvUsePrompt button has its own
        // listener for secondClickCallback.
        binding.root.setOnClickListener {
            firstClickCallback?.invoke()
        }
        binding.tvUsePrompt.setOnClickListener {

            secondClickCallback?.invoke()
        }
    }
}
