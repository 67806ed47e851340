/*
 * Builds the photo-upload grid: one tile per path in photoList, then an add tile while fewer than
 * ten photos are set. Assigning photoList triggers a rebuild through its delegate. Taps go to
 * callback, which may be null, so taps are dropped until it is set.
 */
package com.fendevan.common.ui.feedback

import com.fendevan.vlog.base.epoxy.MultiStatusController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UploadPhotoController: MultiStatusController() {

    /**
     * A Set keeps paths unique, which matters because each tile id is built from its path. Only
     * assigning a new set triggers a rebuild.
     */
    var photoList by PhotoListObservable(setOf())

    var callback : UploadCallback? = null

    companion object {
        private const val PHOTO_LIMIT = 10
        val photoLimit: Int
            get() = PHOTO_LIMIT
    }


    override fun buildContentModels() {
        photoList.forEach { photo ->
            uploadPhoto {
                id("Photo_$photo")
                photoPath(photo)
                clickListener {
                    callback?.onPhotoClicked(photo)
                }
            }
        }
        // The add tile disappears once the limit is reached, so at ten photos no further picks are
        // offered.
        if(photoList.size < photoLimit) {
            uploadPhoto {
                id("Photo_Add")
                // An empty path is what makes UploadPhotoModel show the add icon instead of a
                // thumbnail.
                photoPath("")
                clickListener {
                    // The callback receives the number of slots still free. For example, with 7
                    // photos it gets 3.
                    callback?.onAddPhotoClicked(photoLimit - photoList.size)
                }
            }
        }
    }

    private inner class PhotoListObservable(
        after: Set<String>
    ) : ObservableProperty<Set<String>>(after) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Set<String>,
            newValue: Set<String>
        ) {
            // The rebuild runs after every assignment, even when the new set equals the old one.
            requestModelBuild()
        }
    }

    interface UploadCallback {
        fun onPhotoClicked(imageUrl: String)
        fun onAddPhotoClicked(selectedCount: Int)
    }

}
