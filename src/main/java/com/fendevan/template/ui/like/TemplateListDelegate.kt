/*
 * Property delegate that calls requestModelBuild on the given controller after every assignment.
 */
package com.fendevan.template.ui.like

import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Rebuilds the controller's models whenever the template list is replaced
class TemplateListDelegate(
    initialValue: List<OnlineTemplate>,
    private val controller: LikeTemplateController
) : ObservableProperty<List<OnlineTemplate>>(initialValue) {
    /**
     * Runs after the new value is stored, so the rebuild reads the new list. It also fires when an
     * equal or identical list is reassigned.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<OnlineTemplate>,
        newValue: List<OnlineTemplate>
    ) {
        controller.requestModelBuild()
    }
}
