/*
 * Emits the file Uri for a local template's content by resolving its content Uri to a filesystem
 * path.
 */
package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.model.MediaTemplate
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Uri>.emitContentUri(model: PublishTemplateViewModel,
                                                       localTemplate: MediaTemplate) {
    // Fails the flow with NullPointerException when no path can be resolved.
    val filePath = MediaUtil.getPath(model.appContext, localTemplate.contentUri)
            ?: throw NullPointerException("can't get file path from uri")
    emit(StoragePathUtils.getFileUriFromPath(filePath))
}
