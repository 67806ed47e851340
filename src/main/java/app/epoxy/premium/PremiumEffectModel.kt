/*
 * Renders one effect item in the premium material list: the title is the effect info's localizable
 * text passed through LocalizedText, and the thumbnail comes from the video slice through Glide.
 * The two branches use different fields of the slice. An SVG image path is loaded as a drawable
 * keyed by that path plus the slice's basic property map. Any other slice loads its dataPath
 * directly.
 */
package app.epoxy.premium

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.core.util.LocalizedText
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import binding.ShareMarketQRCodeEffect
import app.glide.drawable.DrawableCacheKey
import drawable.loadDrawableOrPlaceholder

@EpoxyModelClass
abstract class PremiumEffectModel : ViewBindingEpoxyModel<ShareMarketQRCodeEffect>() {

    /**
     * Both attributes are lateinit, so each must be set before bindViewBinding runs or the first
     * read throws.
     */
    @EpoxyAttribute
    lateinit var videoSlice: VideoSlice

    @EpoxyAttribute
    lateinit var effectInfo: EffectInfo

    override fun bindViewBinding(binding: ShareMarketQRCodeEffect) {
        binding.title.text = LocalizedText.localize(effectInfo.localizable)

        // The choice rests on imagePath, but only the SVG branch loads it; in the else branch
        // imagePath is ignored and dataPath is shown, with the default sticker drawable as the
        // placeholder.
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

    override fun getDefaultLayout(): Int = R.layout.template_premium_material_item_effect

}
