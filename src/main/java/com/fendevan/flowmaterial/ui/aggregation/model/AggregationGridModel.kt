/*
 * Binds a GridContainer into a checkable cover item. The root is sized to the container's flexbox
 * width and height, and the cover is stretched with FIT_XY to fill it. A thumbnail is then loaded
 * with Glide from the asset grid folder. The cover's tag stores the model id, so rebinding the
 * same model to the same view skips the ratio update and the image load. The pro badge is hidden
 * on every bind.
 */
package com.fendevan.flowmaterial.ui.aggregation.model

import android.net.Uri
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import callback.UnitCallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.CheckableCoverItemBinding

@EpoxyModelClass
abstract class AggregationGridModel : ViewBindingEpoxyModelWithHolder<CheckableCoverItemBinding>() {

    @EpoxyAttribute
    lateinit var gridContainer: GridContainer

    @EpoxyAttribute
    lateinit var onClickListener: UnitCallback<Unit>

    @EpoxyAttribute
    lateinit var onLongClickListener: UnitCallback<Unit>

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material

    override fun CheckableCoverItemBinding.onBind() {
        gridContainer.also {
            val width = it.flexboxWidth
            val height = it.flexboxHeigth
            // The params are assigned back to the view so that the new width and height take
            // effect.
            rootView.layoutParams = rootView.layoutParams.also { lp ->
                lp.width = width
                lp.height = height
            }
            (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also { lp ->
                if (lp.height != ConstraintLayout.LayoutParams.MATCH_PARENT) {
                    lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    ivCover.layoutParams = lp
                }
            }
            ivCover.scaleType = ImageView.ScaleType.FIT_XY

            rootView.setOnClickListener {
                onClickListener.invoke()
            }
            // Returning true consumes the long click, so the plain click listener does not also
            // fire.
            rootView.setOnLongClickListener {
                onLongClickListener.invoke()
                true
            }

            // A recycled view still holds the previous model's id in its tag and reloads here. For
            // example, width 300 and height 200 give the ratio "300:200" and a 300x200 decode.
            if (ivCover.tag != id()) {
                (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.also { lp ->
                    lp.dimensionRatio = "$width:$height"
                    ivCover.layoutParams = lp
                }
                Glide.with(ivCover)
                    .load(Uri.parse("file:///android_asset/grid/${it.thumbnail}"))
                    .error(R.drawable.ic_default_sticker_material)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(width, height)
                    .into(ivCover)
                ivCover.tag = id()
            }
            ivPro.isVisible = false
        }
    }
}
