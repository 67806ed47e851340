/*
 * Imports filter files from the given paths into the state's album, which must be non-null or the
 * call throws.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.videogenerator.filter.FilterManager

internal suspend fun ManageAlbumViewModel.importedCUBEsByPaths(paths: List<String>, state: ManageAlbumViewState): Int =
    FilterManager.instance.importAllTypeFilter(context, paths, state.filterAlbum!!)
