/*
 * Property delegate over a set of positions that makes the controller rebuild its models after
 * each write.
 */
package com.fendevan.template.ui.filledit.controller

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubtitlePositionObservable(
    initialValue: MutableSet<Int>,
    private val controller: TemplateFillEditSubtitleController
) : ObservableProperty<Set<Int>>(initialValue) {

    /**
     * Both sets are ignored, so assigning an equal set still triggers a rebuild.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Set<Int>, newValue: Set<Int>) {
        controller.requestModelBuild()
    }
}
