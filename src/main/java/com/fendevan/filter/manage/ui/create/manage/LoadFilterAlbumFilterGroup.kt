package com.fendevan.filter.manage.ui.create.manage

import com.fendevan.data.bean.filter.Filter
import kotlinx.coroutines.flow.Flow

// loadFilterAlbum -> invokeSuspend
internal final class LoadFilterAlbumFilterGroup(
    private val model: ManageAlbumViewModel,
    private val albumUUID: String
) {
    /**
     * The group is queried once up front; only the filter list keeps updating through the flow
     * below, so later group edits are not picked up here.
     */
    public final suspend fun invokeSuspend() {
        val group = ManageAlbumViewModel.getFilterGroupDao(model).queryByUUID(albumUUID)
        // we need listen filter update
        // if filter add or update, this flow can receive update
        val filterFlow: Flow<List<Filter>> = ManageAlbumViewModel.getFilterDao(model).loadAllFilterByUpdateTime()
        with(model) {
            // map the filter flow and execute it into the state
            LoadFilterAlbumMap(
                filterFlow,
                group,
                model
            ).execute(reducer = LoadFilterAlbumGroupState(group))
        }
    }
}
