/*
 * Reducer that copies a template's display details into preview state: media and thumbnail URIs,
 * duration, clip count, aspect ratio, title, avatar, type and premium flags, and delete support.
 * All other fields are left as they were.
 */
package com.fendevan.template.ui.preview

import android.net.Uri

internal class TemplateInfoStateUpdate(
    private val isProtectTemplate: Boolean,
    private val isImageTextTemplate: Boolean,
    private val isVideo: Boolean,
    private val durationUs: Long,
    private val duration: String,
    private val clipCount: Int,
    private val widthHeightRatio: Float,
    private val title: String,
    private val authorAvatar: String,
    private val supportDelete: Boolean,
    private val mediaUri: Uri,
    private val thumbnailUri: Uri,
    private val isPremium: Boolean
) : (TemplatePreviewState) -> TemplatePreviewState {
    override operator fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // isEditable is the inverse of isProtectTemplate, so a protected template shows as not
        // editable; every other field is copied as given.
        return state.copy(
            isEditable = !isProtectTemplate,
            isImageTextTemplate = isImageTextTemplate,
            isVideo = isVideo,
            durationUs = durationUs,
            duration = duration,
            clipCount = clipCount,
            widthHeightRatio = widthHeightRatio,
            title = title,
            authorAvatar = authorAvatar,
            supportDelete = supportDelete,
            mediaUri = mediaUri,
            thumbnailUri = thumbnailUri,
            isPremium = isPremium
        )
    }
}
