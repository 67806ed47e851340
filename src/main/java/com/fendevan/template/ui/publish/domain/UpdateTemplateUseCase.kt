/*
 * Copies a new cover into app storage for the template, then overwrites its text fields and cover
 * path in place, stamps the modification time and saves it through LocalTemplateManager, all on
 * the IO dispatcher.
 */
package com.fendevan.template.ui.publish.domain

import android.content.Context
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.MediaTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTemplateUseCase(
    val context: Context
) {
    suspend operator fun invoke(
        template: MediaTemplate,
        coverPath: String,
        title: String,
        description: String,
        tags: String,
        externalLink: String
    ) {
        withContext(Dispatchers.IO) {
            val outputCoverFile = StoragePathUtils.getCreatedTemplateFile(context, template.UUID)
            val targetCoverFilePath =
                StoragePathUtils.copyFileTo(coverPath, outputCoverFile)
            // Fields change only after the copy returns, so a failing copy leaves the in-memory
            // template untouched.
            template.title = title
            template.tags = tags
            template.description = description
            template.localCoverPath = targetCoverFilePath
            template.externalLink = externalLink
            // Milliseconds since the epoch.
            template.setLastModifiedTime(System.currentTimeMillis())
            LocalTemplateManager.updateLocalTemplate(template)
        }
    }
}
