/*
 * Binds a Material into a scroll item. The content view gets exactly width by height, a
 * marginStart offset and a 16dp bottom margin. Clicks go to onClick; long clicks go to onLongClick
 * and are consumed. The image step is delegated to AggregationMaterialModel.bindImages, so the
 * same tag check, ratio and SVG handling apply, with width and height serving as both the ratio
 * and the override size.
 */
package com.fendevan.flowmaterial.ui.aggregation.model

import android.widget.ImageView
import android.widget.LinearLayout
import callback.UnitCallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToPxInt
import viewbinding.CoverProItemBinding

@EpoxyModelClass
abstract class AggregationScrollMaterialModel : ViewBindingEpoxyModelWithHolder<CoverProItemBinding>() {

    @EpoxyAttribute
    var width = 1

    @EpoxyAttribute
    var height = 1

    @EpoxyAttribute
    lateinit var material: Material

    @EpoxyAttribute
    var normalImageScaleType = ImageView.ScaleType.FIT_CENTER

    @EpoxyAttribute
    var marginStart = 0

    @EpoxyAttribute
    lateinit var onClick: UnitCallback<Unit>

    @EpoxyAttribute
    lateinit var onLongClick: UnitCallback<Unit>

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_scroll_material

    override fun CoverProItemBinding.onBind() {
        // The cast needs the content view's parent to be a LinearLayout; any other parent params
        // throw ClassCastException.
        contentView.layoutParams = (contentView.layoutParams as LinearLayout.LayoutParams).also {
            it.width = width
            it.height = height
            it.marginStart = marginStart
            it.bottomMargin = 16.dpToPxInt()
        }
        contentView.setOnClickListener {
            onClick.invoke()
        }
        contentView.setOnLongClickListener {
            onLongClick.invoke()
            true
        }
        // The model id is passed so that a rebind of the same material to this view skips the
        // reload.
        AggregationMaterialModel.bindImages(
            ivPro,
            ivCover,
            material,
            width,
            height,
            id(),
            normalImageScaleType
        )
    }
}
