/*
 * Runs the view model's favorite update for the selected filters on the IO dispatcher, returning
 * its result.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.favoriteClickJob(selectedFilterList: List<Filter>, isCheck: Boolean) = withContext(Dispatchers.IO) {
    onFavoriteClickUpdate(selectedFilterList, isCheck)
}
