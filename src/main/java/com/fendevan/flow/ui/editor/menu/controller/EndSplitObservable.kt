/*
 * Delegated Boolean property that asks the controller to rebuild its model after each assignment.
 */
package com.fendevan.flow.ui.editor.menu.controller

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class EndSplitObservable(initialValue: Boolean, private val controller: RootBottomMenuController) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // This runs on every set, even when newValue equals oldValue.
        controller.requestModelBuild()
    }
}
