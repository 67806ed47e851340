/*
 * Renders one filter-group row on the sort screen, with a category icon, display name, filter
 * count, edit icon and visibility icon. Taps go to the FilterSortCallback supplied by the
 * activity, which either opens the edit screen or asks the view model to change visibility.
 */
package com.fendevan.filter.manage.ui.group.sort

import android.view.View

import app.filter.binding.FilterEditBinding

import app.filter3.getCategoryResource
import app.filter3.getDisplayName

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class FilterSortItemModel : ViewBindingEpoxyModelWithHolder<FilterEditBinding>() {

    @EpoxyAttribute
    var visible: Boolean = false

    @EpoxyAttribute
    var group: FilterGroup? = null

    @EpoxyAttribute
    @set:JvmName("assignCallback")
    var callback: FilterSortActivity.FilterSortCallback? = null

    private fun onEditClick(item: FilterSortItemModel, group: FilterGroup, view: View) {
        item.callback?.onEditGroup(group)
    }

    private fun onVisibilityClick(item: FilterSortItemModel, group: FilterGroup, view: View) {
        // Sends the opposite of the bound visible, so a row bound as visible=true asks to be
        // hidden.
        item.callback?.onVisibilityChanged(group, !item.visible)
    }

    override fun FilterEditBinding.onBind() {
        // With no group nothing is bound and no click listeners are set.
        group?.let { filterGroup ->
            ivEdit.visibility = if (filterGroup.allowEdit) View.VISIBLE else View.GONE
            ivEdit.setOnClickListener { view -> onEditClick(this@FilterSortItemModel, filterGroup, view) }

            ivFilterAlbum.setImageResource(filterGroup.getCategoryResource())
            tvFilterAlbum.text = filterGroup.getDisplayName()
            // The count is the size of the group's filterList.
            tvAlbumCount.text = filterGroup.filterList.size.toString()

            ivVisibility.setImageResource(if (visible) R.drawable.ic_visible else R.drawable.ic_invisibility)
            ivVisibility.setOnClickListener { view -> onVisibilityClick(this@FilterSortItemModel, filterGroup, view) }
        }
    }

    override fun getDefaultLayout() = R.layout.item_filter_sort
}
