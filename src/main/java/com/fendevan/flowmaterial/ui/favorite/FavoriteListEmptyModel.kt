/*
 * Declares an Epoxy model that inflates material_favorite_list_empty; its bind step does nothing,
 * so every instance renders the same static content whatever the state.
 */
package com.fendevan.flowmaterial.ui.favorite

import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.MaterialFavoriteListEmptyBinding

@EpoxyModelClass
abstract class FavoriteListEmptyModel :
    ViewBindingEpoxyModelWithHolder<MaterialFavoriteListEmptyBinding>() {

    override fun getDefaultLayout(): Int = R.layout.material_favorite_list_empty

    override fun MaterialFavoriteListEmptyBinding.onBind() {
        // Static layout, nothing to bind
    }
}
