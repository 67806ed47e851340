/*
 * Property delegate over a nullable subtitle list that makes the controller rebuild its models
 * after each assignment.
 */
package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.VideoTextureItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubtitleListObservable(
    initialValue: List<VideoTextureItem>?,
    private val controller: TemplateFillEditSubtitleController
) : ObservableProperty<List<VideoTextureItem>?>(initialValue) {

    /**
     * This fires even if the new list equals the old one, because nothing compares the two.
     */
    override fun afterChange(property: KProperty<*>, oldValue: List<VideoTextureItem>?, newValue: List<VideoTextureItem>?) {
        controller.requestModelBuild()
    }
}
