/*
 * An observable delegate for a set of positions that asks the subtitle controller to rebuild its
 * models after every assignment, even an equal set.
 */
package com.fendevan.template.ui.filledit.controller

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubtitlePositionSetDelegate(
    initial: Set<Int>,
    private val controller: TemplateFillEditSubtitleController
) :
    ObservableProperty<Set<Int>>(initial) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Set<Int>,
        newValue: Set<Int>
    ) {
        controller.requestModelBuild()
    }
}
