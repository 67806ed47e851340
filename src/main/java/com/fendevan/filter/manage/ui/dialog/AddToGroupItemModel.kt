/*
 * Binds one Epoxy list row to a FilterAlbumBinding. When filterGroup is set, the row shows that
 * group's category icon, name and filter count. When it is null, the row hides the count and
 * sdFilterAlbum and shows imageResId with the add-album text. Taps anywhere on the row go to
 * clickListener in both cases.
 */
package com.fendevan.filter.manage.ui.dialog

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.filter.binding.FilterAlbumBinding
import app.filter3.getCategoryResource

abstract class AddToGroupItemModel : ViewBindingEpoxyModelWithHolder<FilterAlbumBinding>() {
    @EpoxyAttribute
    var filterGroup: FilterGroup? = null

    @EpoxyAttribute
    var imageResId: Int = -1

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout() = R.layout.item_filter_add_to_group

    override fun FilterAlbumBinding.onBind() {
        root.setOnClickListener(clickListener)

        // Without a group this item is the "add album" entry
        if (filterGroup == null) {
            tvAlbumCount.isGone = true
            sdFilterAlbum.isGone = true
            ivFilterAlbum.setImageResource(imageResId)
            tvFilterAlbum.text = tvFilterAlbum.context.getString(R.string.flow_filter_album_add)
        } else {
            filterGroup?.let { group ->
                tvAlbumCount.isVisible = true
                sdFilterAlbum.isVisible = true
                ivFilterAlbum.setImageResource(group.getCategoryResource())
                tvFilterAlbum.alpha = 1.0f
                tvFilterAlbum.text = group.name
                // The count is the size of filterList, so a group holding three filters shows "3".
                tvAlbumCount.text = group.filterList.size.toString()
            }
        }
    }
}
