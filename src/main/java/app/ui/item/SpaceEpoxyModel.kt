/*
 * An Epoxy model that binds the item_common_space layout and sets its height and background from
 * fields at bind time. A height of -1 and zero resource ids mean "not set" and leave the layout's
 * own values in place. When both backgroundRes and backgroundColor are set, backgroundRes wins.
 */
package app.ui.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.ItemCommonSpaceBinding
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class SpaceEpoxyModel :
    ViewBindingEpoxyModelWithHolder<ItemCommonSpaceBinding>() {

    @DrawableRes
    var backgroundRes: Int = 0
    @ColorRes
    var backgroundColor: Int = 0
    var height:Int = -1

    override fun getDefaultLayout(): Int {
        return R.layout.item_common_space
    }

    override fun ItemCommonSpaceBinding.onBind() {
        if (height!=-1){
            space.layoutParams.apply {
                // Inside apply, a bare height refers to the LayoutParams field, so the model's
                // value needs the qualified this.
                height = this@SpaceEpoxyModel.height
            }.also {
                // Assigning layoutParams back, rather than only changing them in place, makes the
                // view request a new layout with the new height.
                space.layoutParams = it
            }
        }
        if (backgroundRes != 0) {
            space.setBackgroundResource(backgroundRes)
        } else if (backgroundColor != 0) {
            // backgroundColor holds a color resource id, not a color value, so it is resolved
            // through the view's context first.
            space.setBackgroundColor(ContextCompat.getColor(space.context, backgroundColor))
        }
    }
}
