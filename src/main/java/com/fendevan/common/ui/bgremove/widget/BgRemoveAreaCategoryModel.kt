/*
 * Renders one selectable area-category chip in an Epoxy list. The text, selection flag and click
 * callback are Epoxy attributes, and onBind copies them onto the binding's text view. The
 * selection flag picks both the background drawable and the text colour. A tap on the chip is
 * passed to the optional clickListener.
 */
package com.fendevan.common.ui.bgremove.widget

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.ModelCollector
import com.fendevan.common.R
import kotlin.jvm.JvmName
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getDrawableCompat
import app.ui.binding.AreaCategoryBinding

@EpoxyModelClass
abstract class BgRemoveAreaCategoryModel :
    ViewBindingEpoxyModelWithHolder<AreaCategoryBinding>() {

    /**
     * Optional; when it is null, taps on the chip do nothing.
     */
    @EpoxyAttribute
    @set:JvmName("updateClickListener")
    var clickListener: (() -> Unit)? = null

    /**
     * Chooses both the selected background drawable and the blue text colour; when false, the
     * normal drawable and white text are used.
     */
    @EpoxyAttribute
    @get:JvmName("isSelected")
    @set:JvmName("updateSelected")
    var selected: Boolean = false

    @EpoxyAttribute
    var text: String = ""

    /**
     * Every attribute is written on each bind, so a recycled view holding another item's state is
     * fully overwritten.
     */
    override fun AreaCategoryBinding.onBind() {
        with(tvAreaCategory) {
            this.text = this@BgRemoveAreaCategoryModel.text

            val drawable = if (selected) {
                R.drawable.bg_area_category_selected.getDrawableCompat(root.context)
            } else {
                R.drawable.bg_area_category_normal.getDrawableCompat(root.context)
            }
            background = drawable
            setTextColor(if (selected) Color.parseColor("#2194FF") else Color.WHITE)
            // The listener is reset on every bind, so a reused view calls the callback of the
            // model it is now bound to.
            setOnClickListener(this@BgRemoveAreaCategoryModel::onItemClicked)
        }
    }

    private fun onItemClicked(view: View) {
        clickListener?.invoke()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_remove_bg_area_category
    }
}

/**
 * Epoxy's Kotlin builder for the generated model (generated shape): adds a new model to the
 * controller after running the initializer on its builder.
 */
inline fun ModelCollector.areaCategoryModel(modelInitializer: AreaCategoryModelBuilder.() -> Unit) {
    add(AreaCategoryModel_().apply { modelInitializer() })
}
