/*
 * Property delegate for a nullable String selection that asks the given controller to rebuild its
 * models after every assignment.
 */
package com.fendevan.flowmaterial.ui.favorite

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SelectionObservable(
    initialValue: String?,
    private val controller: MaterialFavoriteListController
) :
    ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        // Runs even when newValue equals oldValue, because the two are never compared.
        controller.requestModelBuild()
    }
}
