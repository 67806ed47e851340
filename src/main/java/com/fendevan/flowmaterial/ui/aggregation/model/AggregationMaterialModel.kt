/*
 * Binds a Material into a checkable cover item, and shares its image step with the scroll model
 * through the companion bindImages. onBind may fix the root size, wires the listeners, and sets
 * the checkbox, component and favorite icons from attributes before it calls bindImages.
 * bindImages sets the pro badge and the scale type on every bind, but changes the ratio and loads
 * an image only when the cover's tag differs from the model id. SVG materials load through a
 * drawable loader, from either a local-file cache key or a MaterialGlideUrl; other materials load
 * a cover address, or else the local file path.
 */
package com.fendevan.flowmaterial.ui.aggregation.model

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.glide3.MaterialGlideUrl
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawable
import subtitle.lanrezo.toParamMap
import viewbinding.CheckableCoverItemBinding

@EpoxyModelClass
abstract class AggregationMaterialModel : ViewBindingEpoxyModelWithHolder<CheckableCoverItemBinding>() {

    /**
     * When true, width and height become the root's exact pixel size; either way they are passed
     * on as the cover ratio and the Glide override size.
     */
    @EpoxyAttribute
    var isFixedSize: Boolean = false

    /**
     * Left at the default of 1, width and height give the ratio "1:1".
     */
    @EpoxyAttribute
    var width: Int = 1

    @EpoxyAttribute
    var height: Int = 1

    @EpoxyAttribute
    lateinit var material: Material

    @EpoxyAttribute
    var isCheckable: Boolean = false

    @EpoxyAttribute
    var isChecked: Boolean = false

    @EpoxyAttribute
    var isFavorite: Boolean = false

    @EpoxyAttribute
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var longClickListener: () -> Unit = {}

    companion object {
        /**
         * The id check depends on ivCover.tag holding the Long id that an earlier call for the
         * same model stored at its end.
         */
        fun bindImages(
            ivPro: ImageView,
            ivCover: ImageView,
            material: Material,
            ratioWidth: Int,
            ratioHeight: Int,
            id: Long,
            normalImageScaleType: ImageView.ScaleType
        ) {
            ivPro.isVisible = material.isPremium
            // The cover fills the parent height and takes its width from the dimension ratio.
            (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                if (it.height != ConstraintLayout.LayoutParams.MATCH_PARENT) {
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    ivCover.layoutParams = it
                }
            }
            // SVG covers always use FIT_CENTER, whatever scale type the caller passes.
            ivCover.scaleType = if (material.isSVG) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                normalImageScaleType
            }
            // The view already shows the image of this model.
            if (ivCover.tag == id) {
                return
            }
            (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                // For example, 160 and 90 give "160:90", so the width follows from the parent
                // height at 16:9.
                it.dimensionRatio = "$ratioWidth:$ratioHeight"
                ivCover.layoutParams = it
            }
            if (material.isSVG) {
                Glide.with(ivCover)
                    .loadDrawable(R.drawable.ic_default_sticker_material)
                    .load(
                        if (material.downloadUrl.isBlank()) {
                            // A blank download URL means the drawable comes from the local file;
                            // null parameters are dropped and the rest unwrapped, so the key holds
                            // only present values.
                            DrawableCacheKey(material.getFilePath(), material.toParamMap().filterValues { it != null }.mapValues { it.value!! })
                        } else {
                            MaterialGlideUrl(material)
                        }
                    )
                    .override(ratioWidth, ratioHeight)
                    .into(ivCover)
            } else {
                // For "Layouts" the screen address comes first, then the thumbnail; any other type
                // uses the thumbnail only; if the chosen addresses are null, the local file path
                // is used.
                val cover = if (material.type == "Layouts") {
                    material.screen?.address ?: material.thumbnail?.address
                } else {
                    material.thumbnail?.address
                } ?: material.getFilePath()
                Glide.with(ivCover)
                    .load(cover)
                    .placeholder(R.drawable.ic_default_sticker_material)
                    .override(ratioWidth, ratioHeight)
                    .into(ivCover)
            }
            // The tag is set only after a load has started, so the next bind of this model to this
            // view returns early.
            ivCover.tag = id
        }
    }

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material

    override fun CheckableCoverItemBinding.onBind() {
        // When the size is not fixed, the root keeps the size from its layout.
        if (isFixedSize) {
            val layoutParams = rootView.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            rootView.layoutParams = layoutParams
        }

        rootView.setOnClickListener {
            clickListener.invoke()
        }
        rootView.setOnLongClickListener {
            longClickListener.invoke()
            true
        }
        // The checkbox shows isChecked only in checkable mode; otherwise it is hidden and its
        // state is left as it was.
        if (isCheckable) {
            checkBox.isVisible = true
            checkBox.isChecked = isChecked
        } else {
            checkBox.isVisible = false
        }
        ivComponent.isVisible = material.isFlowSwitch
        ivFavorite.isVisible = isFavorite
        bindImages(
            ivPro,
            ivCover,
            material,
            width,
            height,
            id(),
            scaleType
        )
    }
}
