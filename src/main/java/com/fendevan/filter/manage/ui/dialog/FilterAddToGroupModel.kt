/*
 * Binds one row of an add-to-group list. When filterGroup is null, the row is a "create new" entry
 * with the placeholder icon and a fixed label. Otherwise it shows the group's category icon, its
 * name and how many filters it holds. The caller sets the three fields before binding.
 */
package com.fendevan.filter.manage.ui.dialog

import android.view.View
import androidx.core.view.isVisible
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemFilterAddToGroupBinding
import mapping.categoryIconRes

abstract class FilterAddToGroupModel : ViewBindingEpoxyModel<ItemFilterAddToGroupBinding>() {

    var placeholderRes: Int = -1

    var filterGroup: FilterGroup? = null

    var clickListener: View.OnClickListener? = null

    override fun ItemFilterAddToGroupBinding.bindViewBinding() {
        root.setOnClickListener(clickListener)
        // Visibility is set in both branches because recycled views keep state from their previous
        // bind.
        if (filterGroup == null) {
            tvAlbumCount.isVisible = false
            sdFilterAlbum.isVisible = false
            ivFilterIcon.setImageResource(placeholderRes)
            tvName.text = tvName.context.getString(R.string.flow_filter_album_add)
        } else {
            tvAlbumCount.isVisible = true
            sdFilterAlbum.isVisible = true
            // A local copy is needed because a mutable property cannot be smart-cast after the
            // null check.
            val filterGroup = filterGroup!!
            ivFilterIcon.setImageResource(filterGroup.categoryIconRes())
            tvName.alpha = 1f
            tvName.text = filterGroup.name
            tvAlbumCount.text = filterGroup.filterList.size.toString()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_filter_add_to_group
}
