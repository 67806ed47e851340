/*
 * A property delegate that calls the controller's requestModelBuild after every assignment, even
 * one that stores an equal or the same list.
 */
package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.VideoSlice
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VideoSliceListDelegate(
    initial: List<VideoSlice>?,
    private val controller: TemplateFillEditController
) :
    ObservableProperty<List<VideoSlice>?>(initial) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<VideoSlice>?,
        newValue: List<VideoSlice>?
    ) {
        controller.requestModelBuild()
    }
}
