/*
 * Requests a model build from the controller after each assignment of the property, whether or not
 * the list changed, including to or from null.
 */
package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.VideoSlice
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VideoSliceListObservable(
    initialValue: List<VideoSlice>?,
    private val controller: TemplateFillEditController
) : ObservableProperty<List<VideoSlice>?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: List<VideoSlice>?, newValue: List<VideoSlice>?) {
        controller.requestModelBuild()
    }
}
