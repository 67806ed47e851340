package com.fendevan.template.ui.publish

import android.net.Uri
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.model.MediaTemplate
import kotlinx.coroutines.flow.FlowCollector

// Resolves the template's content URI to a file path and emits it as a file URI.
internal suspend fun FlowCollector<Uri>.emitShareUri(
    viewModel: PublishTemplateViewModel,
    localTemplate: MediaTemplate
) {

    // A null path skips the emit and throws NullPointerException, so collectors get an error
    // rather than an empty flow.
    MediaUtil.getPath(viewModel.getAppContext(), localTemplate.contentUri)?.run {
        val path = this
        StoragePathUtils.getFileUriFromPath(path).let {
            return@run emit(it)
        }
    } ?: throw NullPointerException("can't get file path from uri")

}
