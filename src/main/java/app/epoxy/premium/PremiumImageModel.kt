/*
 * Shows a plain image item from a video slice, without a title. Loading follows the effect item.
 * An SVG image path goes through a Glide drawable request keyed by the path and the basic property
 * map. Any other slice loads dataPath with the default sticker placeholder.
 */
package app.epoxy.premium

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.BGRemoveState
import app.glide.drawable.DrawableCacheKey
import drawable.loadDrawableOrPlaceholder

@EpoxyModelClass
abstract class PremiumImageModel : ViewBindingEpoxyModel<BGRemoveState>() {
    @EpoxyAttribute
    lateinit var videoSlice: VideoSlice

    override fun bindViewBinding(binding: BGRemoveState) {
        // imagePath only decides the branch for non-SVG slices. If it is not judged SVG, dataPath
        // is shown, so a slice needs a valid dataPath for that case.
        if (StoragePathUtils.isSvgFile(videoSlice.imagePath)) {
            Glide.with(binding.image)
                .loadDrawableOrPlaceholder(R.drawable.ic_default_sticker_material)
                .load(
                    DrawableCacheKey(
                        videoSlice.imagePath,
                        videoSlice.buildBasicPropertyMap()
                    )
                )
                .into(binding.image)
        } else {
            Glide.with(binding.image)
                .load(videoSlice.dataPath)
                .placeholder(R.drawable.ic_default_sticker_material)
                .into(binding.image)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_image
}
