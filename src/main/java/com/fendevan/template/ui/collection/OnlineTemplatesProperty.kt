package com.fendevan.template.ui.collection

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Switches the controller to its content state whenever the template list is replaced.
 */
internal class OnlineTemplatesProperty<T : Any>(
    initialValue: List<T>,
    private val controller: CollectionDetailController
) : ObservableProperty<List<T>>(initialValue) {
    /**
     * Fires on every set, including an equal or empty list. Empty results are filtered out by the
     * caller.
     */
    override fun afterChange(property: KProperty<*>, oldValue: List<T>, newValue: List<T>) {
        controller.showContent(true)
    }
}
