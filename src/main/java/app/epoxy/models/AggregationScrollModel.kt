/*
 * Binds a tile inside a horizontally scrolling row. It sizes the container within its LinearLayout
 * parent and wires the click and long-click listeners. Cover drawing is delegated to
 * AggregationMaterialModel.bindMaterialCover, so this tile shares that helper's tag-based reload
 * skipping.
 */
package app.epoxy.models

import android.widget.ImageView
import android.widget.LinearLayout
import app.binding3.AIChooseColorPaletteState
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass(layout = R.layout.material_aggregation_item_scroll_material)
abstract class AggregationScrollModel : ViewBindingEpoxyModel<AIChooseColorPaletteState>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var material: Material

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: NoArgFunction<Unit>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var longClickListener: NoArgFunction<Unit>

    @EpoxyAttribute
    var width: Int = 1

    @EpoxyAttribute
    var height: Int = 1

    @EpoxyAttribute
    var marginStart: Int = 0

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var normalImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * The container's params are cast without a null check, so its parent must be a LinearLayout
     * or binding throws.
     */
    override fun AIChooseColorPaletteState.bindViewBinding() {
        (ivContainer.layoutParams as LinearLayout.LayoutParams).also { params ->
            params.width = width
            params.height = height
            // The start margin sets the horizontal spacing between tiles in the row.
            params.marginStart = marginStart
            // The bottom margin is a fixed 16dp, converted to pixels on each bind.
            params.bottomMargin = 16.dpToPixelsInt()
            // Reassigning the params makes the new size and margins take effect through a layout
            // request.
            ivContainer.layoutParams = params
        }
        ivContainer.setOnClickListener { clickListener() }
        ivContainer.setOnLongClickListener {
            longClickListener()
            true
        }
        // The same width and height size the container and set the cover ratio. For example, 120
        // and 160 give "120:160".
        AggregationMaterialModel.bindMaterialCover(ivPro, ivCover, material, width, height, id(), normalImageScaleType)
    }

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_scroll_material
}
