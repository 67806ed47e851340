package com.fendevan.filter.manage.ui.discover.search.controller

import com.airbnb.epoxy.ModelCollector

/**
 * Epoxy's Kotlin builders for this package's generated models (generated shape): each adds a new
 * model to the controller after running the initializer on it.
 */
inline fun ModelCollector.searchTitleItem(modelInitializer: SearchTitleItemModel_.() -> Unit) {
    add(SearchTitleItemModel_().apply { modelInitializer() })
}

inline fun ModelCollector.searchKeyItem(modelInitializer: SearchKeyItemModel_.() -> Unit) {
    add(SearchKeyItemModel_().apply { modelInitializer() })
}
