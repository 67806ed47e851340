/*
 * Epoxy model for a split item in the bottom menu. Its whole look comes from the split layout, so
 * binding has nothing to set.
 */
package com.fendevan.editorwidget.menu.model

import editor.binding.RootOnlyBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class BottomMenuSplitModel : ViewBindingEpoxyModelWithHolder<RootOnlyBinding>() {
    override fun RootOnlyBinding.onBind() {
        // The split item has no data to bind
    }

    override fun getDefaultLayout(): Int = R.layout.template_layout_editor_bottom_menu_item_split
}
