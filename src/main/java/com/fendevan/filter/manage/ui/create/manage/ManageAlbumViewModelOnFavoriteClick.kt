/*
 * Adds or removes a favorite record for each selected filter depending on isCheck; a null list
 * does nothing.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterFavorite

internal suspend fun ManageAlbumViewModel.onFavoriteClickInner(
    selectedFilterList: MutableList<Filter>?, isCheck: Boolean
) {
    selectedFilterList?.forEach {
        if (isCheck) {
            // Each insert stamps the current time in milliseconds and passes false as the third
            // field.
            favoriteDao.insert(
                FilterFavorite(
                    it.filterUUID, System.currentTimeMillis(), false
                )
            )
        } else {
            favoriteDao.deleteFavoriteFilter(it.filterUUID)
        }
    }
}
