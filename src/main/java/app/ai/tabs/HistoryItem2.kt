/*
 * Epoxy model for one history entry card. It sizes the cover by a width:height ratio, passes the
 * cover URL and the ratio to ImageLoader, wires two click callbacks and shows a video badge for
 * video-like types.
 */
package app.ai.tabs

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.ai.utils.ImageLoader
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.google.android.flexbox.FlexboxLayoutManager
import ui.binding.AiVideoItemBinding

@EpoxyModelClass
abstract class HistoryItem2 : ViewBindingEpoxyModel<AiVideoItemBinding>() {

    @EpoxyAttribute
    var onVideoClick: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var onCoverClick: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var coverUrl: String = ""

    @EpoxyAttribute
    var ratioWidth: Int = 1

    @EpoxyAttribute
    var ratioHeight: Int = 1

    @EpoxyAttribute
    var type: String = "image"

    override fun bindViewBinding(binding: AiVideoItemBinding) {
        // Sizing works as in the generating card: the cast needs ConstraintLayout params, and
        // inside a Flexbox list the ratio numbers become the card's pixel width and height.
        val lp = binding.ivCover.layoutParams
        if (lp != null) {
            (lp as ConstraintLayout.LayoutParams).dimensionRatio = "$ratioWidth:$ratioHeight"
        }
        if (binding.cardView.layoutParams is FlexboxLayoutManager.LayoutParams) {
            binding.cardView.layoutParams.width = ratioWidth
            binding.cardView.layoutParams.height = ratioHeight
        }

        ImageLoader.loadResizedImage(
            coverUrl,
            binding.ivCover,
            ratioWidth,
            ratioHeight
        )
        // A tap anywhere on the root runs onCoverClick, and only ivMore runs onVideoClick; a null
        // callback makes the tap do nothing.
        binding.clRoot.setOnClickListener { onCoverClick?.invoke() }
        binding.ivMore.setOnClickListener { onVideoClick?.invoke() }

        // Only "video", "video_call" and "greet" show the badge; the default "image" and any other
        // string hide it.
        val isVideo = type == "video" || type == "video_call" || type == "greet"
        binding.ivVideo.isVisible = isVideo
    }

    override fun getDefaultLayout(): Int = R.layout.ai_layout_tab_history_item
}
