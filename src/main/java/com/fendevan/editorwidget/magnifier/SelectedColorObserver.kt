/*
 * Int property delegate that asks the controller to rebuild its model after each assignment.
 */
package com.fendevan.editorwidget.magnifier

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedColorObserver(
    initialValue: Int,
    private val controller: MagnifierTypeController
) : ObservableProperty<Int>(initialValue) {
    /**
     * Runs on every set, even when the new value equals the old one.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        controller.requestModelBuild()
    }
}
