/*
 * Binds one grid-template tile. The container takes the GridContainer's flexbox width and height,
 * the cover is stretched to fill it at that aspect ratio, and the thumbnail is loaded with Glide
 * from the app's asset grid folder. Click and long-click are forwarded to the model's listeners.
 * The cover view's tag carries state across binds, so a recycled view that already shows this
 * model skips resizing and reloading.
 */
package app.epoxy.models

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.R
import app.binding3.MaterialItemBinding
import app.callback.NoArgFunction
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass(layout = R.layout.material_aggregation_item_material)
abstract class AggregationGridModel : ViewBindingEpoxyModel<MaterialItemBinding>() {

    /**
     * DoNotHash keeps this attribute out of Epoxy's equals and hashCode, so swapping the container
     * alone does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var gridContainer: GridContainer

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: NoArgFunction<Unit>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var longClickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: MaterialItemBinding): Unit = with(binding) {
        val width = gridContainer.flexboxWidth
        val height = gridContainer.flexboxHeigth

        // Reassigning the mutated params makes the view request a new layout, which editing them
        // in place does not do.
        imgContainer.layoutParams =
            imgContainer.layoutParams.also {
                it.width = width
                it.height = height
            }
        (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            // Width 0 is match-constraint in ConstraintLayout, so the dimension ratio set below
            // derives the width from the full height. The check skips views already adjusted on an
            // earlier bind.
            if (this.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                this.width = 0
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                ivCover.layoutParams = this
            }
        }
        ivCover.scaleType = ImageView.ScaleType.FIT_XY
        imgContainer.setOnClickListener { clickListener() }
        imgContainer.setOnLongClickListener {
            longClickListener()
            // Returning true consumes the long press, so a plain click does not also fire
            // afterwards.
            true
        }
        // The tag holds the model id, so the thumbnail is only reloaded when the model changes
        if (ivCover.tag != id()) {
            (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                // For example, a 300 by 200 tile gives "300:200", keeping the cover at 3:2
                // whatever its parent's size.
                dimensionRatio = "$width:$height"
                ivCover.layoutParams = this
            }
            // Assets are already on the device, so disk caching is off. The override decodes the
            // bitmap at exactly the tile size.
            Glide.with(ivCover)
                .load(Uri.parse("file:///android_asset/grid/" + gridContainer.thumbnail))
                .placeholder(R.drawable.ic_default_sticker_material)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .into(ivCover)
            // The tag is set after the load starts, so later binds of the same id fall through the
            // check above.
            ivCover.tag = id()
        }
        // The premium badge is always hidden for grid tiles.
        ivPro.visibility = View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_material
}
