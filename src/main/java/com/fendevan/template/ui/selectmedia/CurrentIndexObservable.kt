/*
 * Int property delegate that asks the controller to rebuild its models after every assignment,
 * even an unchanged value.
 */
package com.fendevan.template.ui.selectmedia

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CurrentIndexObservable(value: Int, private val controller: SelectTemplateMediaController) :
    ObservableProperty<Int>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        controller.requestModelBuild()
    }
}
