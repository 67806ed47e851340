/*
 * Hands the given file paths to FilterManager for import into the current album, and returns the
 * count it reports.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.videogenerator.filter.FilterManager

internal suspend fun ManageAlbumViewModel.importCubesByPaths(
    paths: List<String>,
    state: ManageAlbumViewState
): Int {
    val filterManager = FilterManager.instance
    val context = getContext()
    // Throws when filterAlbum is null, so call this only after an album has been loaded.
    val albumBean = state.filterAlbum!!
    return filterManager.importAllTypeFilter(context, paths, albumBean)
}
