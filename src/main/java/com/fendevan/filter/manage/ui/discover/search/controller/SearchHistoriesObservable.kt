package com.fendevan.filter.manage.ui.discover.search.controller

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Rebuilds the controller's models whenever the history list is replaced.
class SearchHistoriesObservable(
    initialValue: List<String>,
    private val controller: SearchSuggestController
) : ObservableProperty<List<String>>(initialValue) {

    /**
     * Runs after every assignment, even when the new list equals the old one.
     */
    override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) {
        controller.requestModelBuild()
    }
}
