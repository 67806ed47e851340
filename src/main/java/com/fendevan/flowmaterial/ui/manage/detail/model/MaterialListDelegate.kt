/*
 * Property delegate for the material list that calls requestModelBuild on its controller after
 * every assignment, even when the new list equals the old one.
 */
package com.fendevan.flowmaterial.ui.manage.detail.model

import com.fendevan.flowmaterial.api.model.Material
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MaterialListDelegate constructor(
    initialValue: List<Material>,
    private val controller: MaterialStockController
) : ObservableProperty<List<Material>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<Material>,
        newValue: List<Material>
    ) {
        controller.requestModelBuild()
    }
}
