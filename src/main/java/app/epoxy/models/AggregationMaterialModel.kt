/*
 * Binds a material tile and provides bindMaterialCover, which AggregationScrollModel also calls to
 * draw its cover. bindViewBinding optionally fixes the container size, wires the listeners, and
 * toggles the check box, component icon and favorite icon before handing the cover to the helper.
 * The helper shows the premium badge and makes the cover fill its container at a width:height
 * ratio. It then loads the image by one of three Glide paths: SVG, MelsaVex, or a plain url or
 * file path. The model id stored in the cover's tag lets a rebind of the same model skip the load.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import app.binding3.MaterialItemBinding
import app.callback.NoArgFunction
import app.melsavex.MelsaVexMaterialKey
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawable
import app.sticker.glide.MaterialGlideUrl
import app.material.MaterialLayoutChecker
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass(layout = R.layout.material_aggregation_item_material)
abstract class AggregationMaterialModel : ViewBindingEpoxyModel<MaterialItemBinding>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var material: Material

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: NoArgFunction<Unit>

    /**
     * A no-op default lets callers leave the long click unset. clickListener is lateinit, so
     * reading it unset throws when the tile is tapped.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var longClickListener: NoArgFunction<Unit> = object : NoArgFunction<Unit> {
        override fun invoke() {}
    }

    /**
     * When false, the container keeps its layout size, but width and height still drive the cover
     * ratio and the Glide override.
     */
    @EpoxyAttribute
    var useFixedSize: Boolean = false

    /**
     * Hashed attributes take part in equality, so a new width or height makes Epoxy rebind the
     * view. With both defaults the ratio is "1:1".
     */
    @EpoxyAttribute
    var width: Int = 1

    @EpoxyAttribute
    var height: Int = 1

    @EpoxyAttribute
    var checkable: Boolean = false

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var favorite: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var normalImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    override fun bindViewBinding(binding: MaterialItemBinding): Unit = with(binding) {
        if (useFixedSize) {
            imgContainer.layoutParams =
                imgContainer.layoutParams.also {
                    it.width = width
                    it.height = height
                }
        }
        imgContainer.setOnClickListener { clickListener() }
        imgContainer.setOnLongClickListener {
            longClickListener()
            true
        }
        // The checked state is written only while the box is shown. A hidden box keeps whatever
        // state it had before.
        if (checkable) {
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = checked
        } else {
            checkBox.visibility = View.GONE
        }
        // The component icon is shown only for materials flagged isFlowSwitch.
        ivComponent.visibility = if (material.isFlowSwitch) View.VISIBLE else View.GONE
        ivFavorite.visibility = if (favorite) View.VISIBLE else View.GONE
        bindMaterialCover(ivPro, ivCover, material, width, height, id(), normalImageScaleType)
    }

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material

    companion object {
        fun bindMaterialCover(
            ivPro: ImageView,
            ivCover: ImageView,
            material: Material,
            width: Int,
            height: Int,
            id: Long,
            normalImageScaleType: ImageView.ScaleType
        ) {
            // The badge is set on every call, before the tag check, so it stays right even when
            // the image load is skipped.
            ivPro.visibility = if (material.isPremium) View.VISIBLE else View.GONE
            (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also { params ->
                if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.width = 0
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    ivCover.layoutParams = params
                }
            }
            // SVG covers always use FIT_CENTER. Other covers use the caller's scale type.
            ivCover.scaleType = if (material.isSVG) ImageView.ScaleType.FIT_CENTER else normalImageScaleType
            // The tag holds the model id, so the cover is only reloaded when the model changes
            if (ivCover.tag != id) {
                (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also { params ->
                    params.dimensionRatio = "$width:$height"
                    ivCover.layoutParams = params
                }
                // SVG is tested first, so a material that is both SVG and MelsaVex takes the SVG
                // path.
                if (material.isSVG) {
                    // Without a download url the svg is loaded from the local file
                    val model =
                        if (material.downloadUrl.isBlank()) {
                            // The local load keys on the file path together with the extras from
                            // MaterialLayoutChecker.
                            DrawableCacheKey(material.getFilePath(), MaterialLayoutChecker.getExtras(material))
                        } else {
                            MaterialGlideUrl(material)
                        }
                    Glide.with(ivCover)
                        .loadDrawable(R.drawable.ic_default_sticker_material)
                        .load(model)
                        .override(width, height)
                        .into(ivCover)
                } else if (material.isMelsaVex) {
                    Glide.with(ivCover)
                        .loadDrawable(R.drawable.ic_default_sticker_material)
                        .load(MelsaVexMaterialKey(material))
                        .override(width, height)
                        .into(ivCover)
                } else {
                    // "Layouts" materials prefer the screen address and fall back to the
                    // thumbnail. All other types use only the thumbnail.
                    val path = if (material.type == "Layouts") {
                        material.screen?.address ?: material.thumbnail?.address
                    } else {
                        material.thumbnail?.address
                    }
                    // If no address was found, the material's file path is loaded instead.
                    // DiskCacheStrategy.ALL caches both the fetched source and the decoded result.
                    Glide.with(ivCover)
                        .load(path ?: material.getFilePath())
                        .placeholder(R.drawable.ic_default_sticker_material)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivCover)
                }
                // The tag is written only after a load has been started for this id.
                ivCover.tag = id
            }
        }
    }
}
