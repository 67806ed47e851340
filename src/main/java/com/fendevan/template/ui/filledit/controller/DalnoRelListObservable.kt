package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.DalnoRel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DalnoRelListObservable(
    initialValue: List<DalnoRel>?,
    private val controller: TemplateFillEditController
) : ObservableProperty<List<DalnoRel>?>(initialValue) {

    /**
     * Rebuilds on every assignment, even if the new list equals the old one.
     */
    override fun afterChange(property: KProperty<*>, oldValue: List<DalnoRel>?, newValue: List<DalnoRel>?) {
        controller.requestModelBuild()
    }
}
