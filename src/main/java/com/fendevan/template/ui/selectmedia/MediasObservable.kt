/*
 * List property delegate that asks the controller to rebuild its models on each assignment;
 * changes made inside the current list trigger nothing.
 */
package com.fendevan.template.ui.selectmedia

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MediasObservable(value: List<TemplateMedia>, private val controller: SelectTemplateMediaController) :
    ObservableProperty<List<TemplateMedia>>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: List<TemplateMedia>, newValue: List<TemplateMedia>) {
        controller.requestModelBuild()
    }
}
