/*
 * Property delegate that holds a list of premium materials and asks the controller to rebuild its
 * models after every assignment. ObservableProperty calls afterChange on each set, so even
 * assigning an equal list triggers a rebuild.
 */
package com.fendevan.template.ui.export.material

import com.fendevan.data.bean.PremiumMaterial
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PremiumMaterialsDelegate(initialValue: List<PremiumMaterial>, private val controller: PremiumMaterialController) : ObservableProperty<List<PremiumMaterial>>(initialValue){
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<PremiumMaterial>,
        newValue: List<PremiumMaterial>
    ) {
        // ObservableProperty stores the new value before afterChange, so a rebuild started here
        // reads the new list.
        controller.requestModelBuild()
    }
}
