/*
 * Immutable state for the project search screen: the request, all projects, title matches and
 * keyword history.
 */
package com.fendevan.cloud.ui.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.cloud.CloudProjectDetail

data class CloudProjectSearchViewState(
    val cloudProjectsRequest: Async<List<CloudProjectDetail>> = Uninitialized,
    val cloudProjects: List<CloudProjectDetail> = listOf(),
    val searchCloudProjects: List<CloudProjectDetail> = listOf(),
    val searchHistorySet: Set<String> = setOf(),
    val update: Boolean = false
): MavericksState {
}
