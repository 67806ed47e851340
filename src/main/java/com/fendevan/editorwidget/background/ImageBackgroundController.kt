/*
 * Epoxy controller for the image background list. It always has a local entry showing the video
 * slice, an optional entry for imagePath, and an add entry. isSelectLocal decides which of the
 * first two is marked selected. Taps report the chosen path through callback, or null for the
 * local entry, and each property change rebuilds the models.
 */
package com.fendevan.editorwidget.background

import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import kotlin.properties.Delegates
import dalnorel.getVideoPath

class ImageBackgroundController : BaseEpoxyController() {

    var videoSlice by Delegates.observable<VideoSlice?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var imagePath by Delegates.observable<String?>(null) { _, _, newValue ->
        if (!newValue.isNullOrEmpty()) {
            // A newly set non-empty path becomes the selected entry. Setting null or an empty
            // string leaves the selection flag as it was.
            isSelectLocal = false
        }
        requestModelBuild()
    }

    var isSelectLocal: Boolean = true

    var callback: ImageBackgroundCallback? = null

    override fun buildModels() {

        val localModel = ImageBackgroundModel2()
            .apply {
                text("local")
                // A slice whose builtin subtype is COLOR_CLEAR gets a fixed drawable instead of
                // its video thumbnail. With no slice, the image path is null.
                if (videoSlice?.builtingSubType == VideoSliceConstants.BuiltingSubType.COLOR_CLEAR.value) {
                    imageDrawableRes(R.drawable.ic_editor_material_asset_tag_color_clear)
                } else {
                    imagePath(videoSlice?.let { getVideoPath(it) })
                }
                hasSelected(isSelectLocal)
                onImageClick {
                    callback?.onImageSelected(null)
                    isSelectLocal = true
                    requestModelBuild()
                }
                onDeleteClick {
                    // do nothing
                }
                showDelete(false)
            }
        add(localModel)

        // This entry exists only while imagePath is non-null, and tapping it reports the path
        // itself.
        imagePath?.let {
            val model = ImageBackgroundModel2()
                .apply {
                    text(it)
                    imagePath(it)
                    hasSelected(!isSelectLocal)
                    onImageClick {
                        callback?.onImageSelected(it)
                        isSelectLocal = false
                        requestModelBuild()
                    }
                    onDeleteClick {
                        // Selection is reset before the path is cleared, so the rebuild triggered
                        // by the null assignment marks the local entry. The callback then reports
                        // null.
                        isSelectLocal = true
                        imagePath = null
                        callback?.onImageSelected(null)
                    }
                }
            add(model)
        }

        val addModel = ImageBackgroundModel2()
            .apply {
                text("add")
                imageDrawableRes(R.drawable.ic_image_background_add)
                onImageClick {
                    callback?.onAddImageClicked()
                }
                onDeleteClick {
                    // do nothing
                }
                showDelete(false)
            }
        add(addModel)
    }

    override fun onClear() {
        callback = null
    }

    interface ImageBackgroundCallback {
        fun onImageSelected(path: String?)
        fun onAddImageClicked()
    }
}
