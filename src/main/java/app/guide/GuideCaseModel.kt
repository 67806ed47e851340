/*
 * Epoxy model for one guide case cover. On bind it sets the item's start margin, loads the image
 * with Glide using 8dp rounded corners, and shows or hides the before and after labels.
 */
package app.guide

import android.net.Uri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.CompareCoverBinding

abstract class GuideCaseModel : ViewBindingEpoxyModel<CompareCoverBinding>() {

    var marginStart: Int = 0

    var imageUri: Uri? = null

    var showBefore = false


    override fun bindViewBinding(binding: CompareCoverBinding) {

        val lp = binding.root.layoutParams as RecyclerView.LayoutParams
        // marginStart acts only as a flag: 0 gives no margin, and any other value, such as 5,
        // gives 12dp.
        lp.marginStart = if (marginStart == 0) 0 else 12.dpToPixelsInt
        binding.root.layoutParams = lp

        // With a null imageUri, no load is started.
        imageUri?.let {
            Glide.with(binding.ivCover)
                .load(it)
                .transform(RoundedCorners(8.dpToPixelsInt))
                .into(binding.ivCover)
        }

        // Both labels follow showBefore together.
        binding.tvBefore.isVisible = showBefore
        binding.tvAfter.isVisible = showBefore
    }

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_guide_case
    }

}
