/*
 * Drives an Epoxy grid of filter cards for managing an album, with search, favorite marks and
 * multi-selection. The filters, favorite and selection lists, search key and display settings are
 * plain mutable fields, and buildContentModels turns them into one card per matching filter, or a
 * single full-width empty card when there are no filters. The favorite and selection lists hold
 * filter UUIDs. onSelectedStatusChange edits the selection, requests a rebuild and reports
 * emptiness through the callback. onFavoriteStatusChange edits only the favorite list and requests
 * no rebuild.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.content.Context
import android.graphics.Bitmap

import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.ui.favorite.FavoriteEmptyModel
import com.fendevan.vlog.base.epoxy.MultiStatusController

class ManageAlbumController(private val context: Context) : MultiStatusController() {

    var filters: List<Filter> = emptyList()
    var favoriteFilterList: MutableList<String> = mutableListOf()
    var selectedFilterList: MutableList<String> = mutableListOf()
    /**
     * Must be assigned before any card is built or onSelectedStatusChange runs, or a lateinit
     * access exception is thrown.
     */
    lateinit var mCallback: Callback
    var customBitmap: Bitmap? = null

    var selectedMode = false
    var customBitmapMD5: String? = null
    /**
     * An empty key matches every filter with a non-null name, since contains("") is true.
     */
    var searchKey: String = ""

    interface Callback {
        fun onFilterPreview(filter: Filter)
        fun onFilterSelect(filterUUID: String?)
        fun onFavoriteChange(filter: Filter, isFavorite: Boolean)
        fun onSelectedChange(filter: Filter, isSelected: Boolean)
        fun onSelectedEmptyChange(isEmpty: Boolean)
    }

    override fun buildContentModels() {
        // The empty card depends on filters alone, so a search matching nothing adds no models at
        // all.
        if (filters.isNotEmpty()) {

            // Only filters whose name contains the search key, ignoring case
            val searchFilter = filters.filter {
                it.name?.contains(searchKey, true) == true
            }

            for (item in searchFilter) {
                val albumModel = ManageAlbumModel().apply {
                    id(item.hashCode().toLong())
                    setContext(context)
                    setName(item.name)
                    setFilterInfo(item)
                    setHasFavorite(favoriteFilterList.contains(item.filterUUID))
                    setCustomBitmap(customBitmap)
                    setCustomBitmapMD5(customBitmapMD5)
                    setCallback(mCallback)
                    setSelectedMode(selectedMode)
                    setHasSelected(selectedFilterList.contains(item.filterUUID))
                }
                add(albumModel)
            }
        } else {
            val emptyModel = FavoriteEmptyModel().apply {
                id("favoriteEmpty")
                // Returning the full spanCount stretches the empty card across the whole row.
                spanSizeOverride { _, _, _ ->
                    spanCount
                }
            }
            add(emptyModel)
        }
    }

    /**
     * An empty selection returns true, because the loop never finds a missing favorite.
     */
    fun onAllFavorite(): Boolean {
        selectedFilterList.forEach { filterUUID ->
            if (favoriteFilterList.contains(filterUUID).not()) {
                return false
            }
        }
        return true
    }

    /**
     * Membership is checked before each add, so the list never gains duplicate UUIDs.
     */
    fun onFavoriteStatusChange(filterUUIDList: List<String>, favorite: Boolean) {
        filterUUIDList.forEach { filterUUID ->
            if (favoriteFilterList.contains(filterUUID) && favorite.not()) {
                favoriteFilterList.remove(filterUUID)
            } else if (favoriteFilterList.contains(filterUUID).not() && favorite) {
                favoriteFilterList.add(filterUUID)
            }
        }
    }

    fun onSelectedStatusChange(
        filterUUID: String?,
        selected: Boolean,
        selectedAll: Boolean,
        clearSelected: Boolean
    ) {
        // Branch order sets priority: with selectedAll and clearSelected both true, every filter
        // ends up selected. Select-all takes UUIDs from all filters, not only those matching the
        // search key.
        when {
            selectedAll -> {
                selectedFilterList.clear()
                val needSelectedList = filters.map { it.filterUUID }
                selectedFilterList.addAll(needSelectedList)
                requestModelBuild()
            }
            clearSelected -> {
                selectedFilterList.clear()
                requestModelBuild()
            }
            filterUUID != null -> {
                // A rebuild is requested only when the selection actually changes.
                if (selected && selectedFilterList.contains(filterUUID).not()) {
                    selectedFilterList.add(filterUUID)
                    requestModelBuild()
                } else if (selected.not() && selectedFilterList.contains(filterUUID)) {
                    selectedFilterList.remove(filterUUID)
                    requestModelBuild()
                }
            }
        }
        // Runs on every call, even when nothing changed.
        mCallback.onSelectedEmptyChange(selectedFilterList.isEmpty())
    }
}
