/*
 * Passes the filter to the DAO update without switching dispatchers.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter

internal suspend fun ManageAlbumViewModel.filterRenameJob(filter: Filter) {
    filterDao.update(filter)
}
