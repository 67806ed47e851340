/*
 * Sets isFavorite to isCheck on each selected filter by re-reading it by UUID and updating that
 * stored copy.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter

// onFavoriteClick -> invokeSuspend
internal final class FavoriteClickWork(
    private val selectedFilterList: List<Filter>?,
    private val model: ManageAlbumViewModel,
    private val isCheck: Boolean,
) {

    public final suspend fun invokeSuspend() {
        selectedFilterList?.forEach {
            // A null list or a UUID not found is skipped without error.
            model.filterDao.queryByUUID(it.filterUUID)?.apply {
                this.isFavorite = isCheck
                model.filterDao.update(this)
            }
        }
    }

}
