package com.fendevan.common.ui.bgremove.widget

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getDrawableCompat
import app.ui.binding.AreaCategoryBinding

/**
 * Tab for one background-removal area category. Selection drives both background and text colour,
 * and both are set on every bind because views are reused.
 */
@EpoxyModelClass
abstract class BgRemoveAreaCategoryModel :
    ViewBindingEpoxyModelWithHolder<AreaCategoryBinding>() {

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var text: String = ""

    override fun AreaCategoryBinding.onBind() {
        with(tvAreaCategory) {
            // Qualified because inside with(tvAreaCategory) a bare text would mean the TextView's
            // own text.
            this.text = this@BgRemoveAreaCategoryModel.text

            val drawable = if (selected) {
                getDrawableCompat(R.drawable.bg_area_category_selected, root.context)
            } else {
                getDrawableCompat(R.drawable.bg_area_category_normal, root.context)
            }
            background = drawable
            setTextColor(if (selected) Color.parseColor("#2194FF") else Color.WHITE)
            setOnClickListener(this@BgRemoveAreaCategoryModel::onItemClicked)
        }
    }

    /**
     * Reads clickListener at click time, so a null listener makes the tap do nothing.
     */
    private fun onItemClicked(view: View) {
        clickListener?.invoke()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_remove_bg_area_category
    }
}
