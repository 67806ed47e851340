/*
 * Fetches template collections, maps each emission to its data and runs it through execute into
 * state.
 */
package com.fendevan.template.ui.discovery

import kotlinx.coroutines.flow.map

private suspend fun DiscoveryViewModel.loadTempCollects() {
    templateRepository.getTemplateCollections()
        .map { it.data }
        .execute {
            // Stores an empty list while the request has no value yet.
            copy(
                templateCollectionRequest = it,
                templateCollections = it() ?: emptyList()
            )
        }
}
