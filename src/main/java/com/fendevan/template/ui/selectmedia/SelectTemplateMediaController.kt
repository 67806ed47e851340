/*
 * Epoxy controller that builds one SelectedMediaModel per entry in medias. Assigning medias or
 * currentIndex triggers requestModelBuild through the observer delegates, so callers only set
 * properties. Taps and deletes are passed to callback, which onClear drops.
 */
package com.fendevan.template.ui.selectmedia

import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectTemplateMediaController : BaseEpoxyController() {

    var callback: Callback? = null

    /**
     * A new list must be assigned to trigger a rebuild; changes inside the same list are not
     * observed.
     */
    var medias: List<Media2> by MediasChangeObserver(emptyList())

    /**
     * The default of -1 matches no position, so nothing is shown as selected.
     */
    var currentIndex: Int by CurrentIndexChangeObserver(-1)

    override fun buildModels() {
        for ((index, media) in medias.withIndex()) {
            // The displayed number is 1-based; the model id stays the 0-based position.
            val selectIndex = index + 1
            // microseconds to seconds
            val duration = media.durationUs / 1000000f
            SelectedMediaModel()
                .id(index)
                .index(selectIndex)
                .selectedPosition(media.color)
                .duration("%.1fs".format(duration))
                .thumbnailPath(media.path)
                .thumbnailOptions(null)
                .selected(index == currentIndex)
                .showCutout(media.isCutout)
                .clickListener { callback?.onMediaClick(media) }
                .deleteListener { callback?.onMediaLongClick(media) }
                .let { add(it) }

        }
    }

    override fun onClear() {
        callback = null
    }

    interface Callback {
        fun onMediaClick(media: Media2)
        fun onMediaLongClick(media: Media2)
    }

    /**
     * afterChange runs on every assignment, even when the new value equals the old one, so every
     * set causes a rebuild.
     */
    private inner class MediasChangeObserver(value: List<Media2>) :
        ObservableProperty<List<Media2>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<Media2>,
            newValue: List<Media2>
        ) {
            requestModelBuild()
        }
    }

    private inner class CurrentIndexChangeObserver(value: Int) :
        ObservableProperty<Int>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            requestModelBuild()
        }
    }
}
