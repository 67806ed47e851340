package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.DalnoRel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Rebuilds the models after every assignment, including a repeated list or null.
 */
class DalnoRelListDelegate(
    initial: List<DalnoRel>?,
    private val controller: TemplateFillEditController
) :
    ObservableProperty<List<DalnoRel>?>(initial) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<DalnoRel>?,
        newValue: List<DalnoRel>?
    ) {
        controller.requestModelBuild()
    }
}
