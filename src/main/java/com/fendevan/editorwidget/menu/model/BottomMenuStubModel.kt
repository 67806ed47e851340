/*
 * Epoxy model for a bottom-menu item whose only job is to size its content view to the width
 * attribute.
 */
package com.fendevan.editorwidget.menu.model

import editor.binding.ViewOnlyBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class BottomMenuStubModel : ViewBindingEpoxyModelWithHolder<ViewOnlyBinding>() {
    @EpoxyAttribute
    var width: Int = 1

    override fun ViewOnlyBinding.onBind() {
        // Reassigning layoutParams makes the view request a new layout. The value is in pixels, or
        // a LayoutParams constant such as MATCH_PARENT.
        content.layoutParams = content.layoutParams.apply {
            this.width = this@BottomMenuStubModel.width
        }
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_stub
}
