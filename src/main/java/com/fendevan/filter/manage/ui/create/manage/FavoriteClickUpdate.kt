/*
 * Sets isFavor to isCheck on each selected filter and saves it through filterDao, inside w0_2.a();
 * all rows share one updateTime read before the loop.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withContext

suspend fun ManageAlbumViewModel.favoriteClickUpdate(
    selectedFilterList: List<Filter>,
    isCheck: Boolean
) {
    withContext(w0_2.a()) {
        val now = System.currentTimeMillis()
        for (filter in selectedFilterList) {
            val updateFilter = filter.copy(updateTime = now, isFavor = isCheck)
            filterDao.update(updateFilter)
        }
    }
}
