/*
 * Builds the Epoxy models for the album list: one item per group in filterAlbums, then a trailing
 * add entry with no group. Callers set both fields and then request a model build, and clicks go
 * to mCallback, which onClear drops.
 */
package com.fendevan.filter.manage.ui.album

import android.content.Context
import android.view.View
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.MultiStatusController

class FilterAlbumController(private val context: Context) : MultiStatusController() {

    interface AlbumCallback {
        fun onAddClick()
        fun onAlbumClick(filterAlbum: FilterGroup)
    }

    var mCallback: AlbumCallback? = null

    var filterAlbums: List<FilterGroup> = emptyList()
    var filterRelationshipMap: HashMap<String, Int> = hashMapOf()

    override fun buildContentModels() {
        // The count prefers the map entry for the group's UUID and falls back to the size of the
        // group's own filter list. For example, with the map {a=5}, group a with 3 filters shows
        // 5, and group b with 2 filters shows 2.
        filterAlbums.forEach { group ->
            FilterAlbumItem_()
                .id(group.groupUUID)
                .filterGroup(group)
                .albumCount(filterRelationshipMap[group.groupUUID] ?: group.filterList.size)
                .clickListener(View.OnClickListener { mCallback?.onAlbumClick(group) })
                .addTo(this)
        }
        FilterAlbumItem_()
            .id("ADD ALBUM")
            .filterGroup(null)
            .defaultIconRes(R.drawable.ic_filter_album_add)
            .clickListener(View.OnClickListener { mCallback?.onAddClick() })
            .addTo(this)
    }

    override fun onClear() {
        mCallback = null
    }

}
