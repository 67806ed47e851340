/*
 * Epoxy model that binds one grid cell's icon, title, pro badge and click action. When
 * useSpreadState is set, arrow cells draw their own folded or opened look from isSpread. Otherwise
 * they pass their icon and title views to bindCallback so another object can rotate and retitle
 * them.
 */
package com.fendevan.common.ui.creation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.binding2.CoverProBinding

@EpoxyModelClass
abstract class PackageItemModel : ViewBindingEpoxyModel<CoverProBinding>() {

    @EpoxyAttribute
    var resId: Int = -1

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var isArrow: Boolean = false

    @EpoxyAttribute
    var isPro: Boolean = false

    @EpoxyAttribute
    var clickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var bindCallback: ((ImageView, TextView) -> Unit)? = null

    @EpoxyAttribute
    var isSpread = false

    // When set, the item's look follows isSpread instead of handing the arrow views to bindCallback
    @EpoxyAttribute
    var useSpreadState = false

    private fun onItemClick(view: View) {
        clickAction?.invoke()
    }

    override fun bindViewBinding(binding: CoverProBinding) {
        binding.ivCover.setImageResource(resId)
        binding.tvTitle.text = title
        binding.ivPro.isVisible = isPro
        binding.root.setOnClickListener(::onItemClick)

        if (useSpreadState) {
            if (isArrow) {
                // 180 degrees with the collapse text matches what the drag handler shows at the
                // fully opened margin.
                if (isSpread) {
                    binding.ivCover.rotation = 180.0f
                    binding.tvTitle.text = binding.root.context.getString(R.string.frv_creation_package_collapse)
                } else {
                    binding.ivCover.rotation = 0.0f
                    binding.tvTitle.text = binding.root.context.getString(R.string.frv_creation_package_expand)
                }
            } else {
                // Non-arrow cells reset rotation and title because bound views can be reused from
                // a cell that was an arrow.
                binding.ivCover.rotation = 0.0f
                binding.tvTitle.text = title
            }
        } else {
            if (isArrow) {
                // Without useSpreadState, only arrow cells hand out their views, and rotation is
                // not touched on this path.
                bindCallback?.invoke(binding.ivCover, binding.tvTitle)
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.layout_item_creation_package_item
    }
}
