/*
 * Lays out the favorite filters for the grid. If the list is empty, one placeholder model fills
 * the whole row. Otherwise each filter becomes a FilterModel that shares the same callback,
 * selection mode and custom bitmap. The host assigns the fields below before requesting a model
 * build.
 */
package com.fendevan.filter.manage.ui.favorite

import android.content.Context
import android.graphics.Bitmap
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.manage.ui.group.FilterGroupController
import com.fendevan.filter.manage.ui.group.FilterModel
import com.fendevan.vlog.base.epoxy.MultiStatusController

class FilterFavoriteController(private val context: Context) : MultiStatusController() {
    /**
     * A filter shows as selected only when its filterUUID equals this value; the empty default
     * leaves every filter unselected.
     */
    var selectedFilterUUID: String = ""
    var selectedMode: Boolean = false

    var customBitmap: Bitmap? = null
    var customBitmapMD5: String? = null

    var mCallback: FilterGroupController.Callback? = null

    var filters = listOf<Filter>()

    override fun buildContentModels() {
        if (filters.isEmpty()) {
            // The empty placeholder spans the whole row
            FavoriteEmptyModel()
                .id("favoriteEmpty")
                .spanSizeOverride { _, _, _ -> spanCount }
                .addTo(this)
            return
        }

        filters.forEach {
            // Model ids come from each filter's hashCode, and every model is flagged as a
            // favorite.
            FilterModel()
                .id(it.hashCode())
                .context(context)
                .name(it.name)
                .filterInfo(it)
                .selectedMode(selectedMode)
                .hasSelected(it.filterUUID == selectedFilterUUID)
                .hasFavorite(true)
                .callback(mCallback)
                .customBitmap(customBitmap)
                .customBitmapMd5(customBitmapMD5)
                .addTo(this)
        }
    }

    /**
     * Dropping the callback releases the host's listener when the controller is cleared.
     */
    override fun onClear() {
        mCallback = null
    }
}
