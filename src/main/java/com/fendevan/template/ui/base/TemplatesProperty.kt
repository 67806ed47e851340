package com.fendevan.template.ui.base

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Rebuilds the controller's models whenever the template list is replaced.
 */
internal class TemplatesProperty<T : Any>(
    initialValue: List<T>,
    private val controller: BaseTemplateListController
) : ObservableProperty<List<T>>(initialValue) {
    /**
     * Runs on every assignment, even when the new list equals the old one, so each set causes a
     * rebuild.
     */
    override fun afterChange(property: KProperty<*>, oldValue: List<T>, newValue: List<T>) {
        controller.requestModelBuild()
    }
}
