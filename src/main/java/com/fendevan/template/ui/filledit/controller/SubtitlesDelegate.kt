/*
 * An observable delegate over a nullable subtitle list. Each assignment, whether null, empty or
 * equal to the old list, makes the subtitle controller request a model rebuild.
 */
package com.fendevan.template.ui.filledit.controller

import com.fendevan.data.bean.VideoTextureItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubtitlesDelegate(
    initial: List<VideoTextureItem>?,
    private val controller: TemplateFillEditSubtitleController
) : ObservableProperty<List<VideoTextureItem>?>(initial) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<VideoTextureItem>?,
        newValue: List<VideoTextureItem>?
    ) {
        controller.requestModelBuild()
    }
}
