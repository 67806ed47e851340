/*
 * Abstract base model for the favorite list's empty state: it supplies the
 * material_favorite_list_empty layout and leaves the ClearErrorAction binding untouched.
 */
package com.fendevan.flowmaterial.ui.favorite

import binding.ClearErrorAction
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class FavoriteEmptyBaseController : ViewBindingEpoxyModel<ClearErrorAction>() {

    override fun getDefaultLayout(): Int = R.layout.material_favorite_list_empty

    override fun ClearErrorAction.bindViewBinding() {
        // The empty view has nothing to bind.
    }
}
