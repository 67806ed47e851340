/*
 * An Epoxy row that shows a slice's image as a thumbnail, with a default sticker placeholder.
 */
package premium.epoxy

import app.template.binding.ImageCardBinding
import app.videoslice.util.toPlainParams
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import media.FileUtils
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawableOrPlaceholder

@EpoxyModelClass
abstract class ImageItemModel : ViewBindingEpoxyModelWithHolder<ImageCardBinding>() {
    @EpoxyAttribute
    lateinit var videoSlice: VideoSlice

    override fun ImageCardBinding.onBind() {
        // An SVG is loaded from imagePath, wrapped in a DrawableCacheKey together with the slice's
        // plain parameters. Every other type is loaded from dataPath instead, so the two branches
        // read different fields of the slice.
        if (FileUtils.isSvgFile(videoSlice.imagePath)) {
            Glide.with(imageView)
                .loadDrawableOrPlaceholder(R.drawable.ic_default_sticker_material)
                .load(
                    DrawableCacheKey(
                        videoSlice.imagePath,
                        videoSlice.toPlainParams()
                    )
                )
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(videoSlice.dataPath)
                .placeholder(R.drawable.ic_default_sticker_material)
                .into(imageView)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_image
}
