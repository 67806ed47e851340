package com.fendevan.ai.ui.base

import media.FileUtils

/**
 * The kind of a generated file: it is saved to the gallery and opened in the editor as a photo or
 * as a video.
 */
sealed class AIMediaType {
    object ImageMediaType : AIMediaType()
    object VideoMediaType : AIMediaType()
}

/**
 * A generated file handed on to save, share or edit. Its type is read from the file; null when it is
 * neither an image nor a video.
 */
data class AIMediaItem(val path: String) {
    val mediaType: AIMediaType?
        get() = when {
            FileUtils.isImageFile(path) -> AIMediaType.ImageMediaType
            FileUtils.isVideoFile(path) -> AIMediaType.VideoMediaType
            else -> null
        }
}
