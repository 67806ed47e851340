/*
 * Writes the given filter through filterDao as passed, on the caller's context.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter

suspend fun ManageAlbumViewModel.filterRenameUpdate(
    filter: Filter
) {
    filterDao.update(filter)
}
