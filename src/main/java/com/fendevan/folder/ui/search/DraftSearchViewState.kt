/*
 * Holds the search screen's state: the full lists, the current results and the saved queries.
 */
package com.fendevan.folder.ui.search

import com.airbnb.mvrx.MavericksState
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder

data class DraftSearchViewState(
    val draftList: List<DraftBrief> = listOf(),
    val folderList: List<DraftFolder> = listOf(),
    val searchResult: Pair<List<DraftFolder>, List<DraftBrief>> = listOf<DraftFolder>() to listOf(),
    val searchHistorySet: Set<String> = setOf(),
    val update: Boolean = true,
) : MavericksState
