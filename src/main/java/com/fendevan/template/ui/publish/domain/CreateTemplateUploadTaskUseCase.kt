/*
 * Builds, but does not start, the upload task that fits a local template, on the IO dispatcher. A
 * non-empty third-party URL takes precedence over the template's type. Otherwise video and music
 * templates get their own tasks, and media templates split into script image tasks fed by the
 * given drafts, or VNT tasks whose Data folder is first zipped into a vnt file. Only the script
 * and VNT tasks receive the extra publish-parameter callback.
 */
package com.fendevan.template.ui.publish.domain

import com.fendevan.common.component.account.AccountManager
import android.content.Context
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.TemplatePublishParam
import com.fendevan.template.component.upload.MusicTemplateUploadTask
import com.fendevan.template.component.upload.ScriptTemplateUploadTask
import com.fendevan.template.component.upload.ThirdPartyTemplateUploadTask
import com.fendevan.template.component.upload.VNTemplateUploadTask
import com.fendevan.template.component.upload.VideoTemplateUploadTask
import com.google.gson.Gson
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fendevan.common.component.upload.MediaUploadTask
import app.permission.ZipUtils as ZipExtractor

/**
 * The repository goes only to video and music tasks, the Gson instance to third-party, video and
 * music tasks, and the context only to the vnt file lookup.
 */
class CreateTemplateUploadTaskUseCase constructor(
    private val templateRepository: TemplateRepository,
    private val gson: Gson,
    private val frvAccountManager: AccountManager,
    private val context: Context
) {
    /**
     * The whole if/when is the returned value, so every branch must yield a MediaUploadTask or
     * throw; IO is used because the VNT branch writes a zip to disk.
     */
    suspend operator fun invoke(
        localTemplate: LocalTemplate,
        uploadToThirdPartyUrl: String?,
        // This parameter is only used for script image template
        draftBrief: DraftBrief? = null,
        drafts: List<Draft>? = null,
        applyAdditionalPublishParams: (TemplatePublishParam) -> Unit
    ): MediaUploadTask = withContext(Dispatchers.IO) {
        // isNullOrEmpty treats both null and an empty string as no link, so only a non-empty URL
        // routes here, whatever the template subclass.
        if (!uploadToThirdPartyUrl.isNullOrEmpty()) {
            ThirdPartyTemplateUploadTask(
                id = UUID.randomUUID().toString(),
                userId = frvAccountManager.getUserId(),
                coverFilePath = localTemplate.thumbnailUri?.path,
                codeCoverFilePath = localTemplate.codeCoverPath,
                thirdPartyDownloadLink = uploadToThirdPartyUrl,
                template = localTemplate,
                gson = gson
            )
        } else {
            // Branches are tested top to bottom and the first match wins; any other LocalTemplate
            // type reaches the final else and throws.
            when (localTemplate) {
                is VideoTemplate -> VideoTemplateUploadTask(
                    repository = templateRepository,
                    id = UUID.randomUUID().toString(),
                    userId = frvAccountManager.getUserId(),
                    coverPath = localTemplate.thumbnailUri?.path,
                    localTemplate = localTemplate,
                    gson = gson
                )
                is MusicTemplate -> MusicTemplateUploadTask(
                    repository = templateRepository,
                    id = UUID.randomUUID().toString(),
                    userId = frvAccountManager.getUserId(),
                    coverPath = localTemplate.thumbnailUri?.path,
                    localTemplate = localTemplate,
                    gson = gson
                )
                is MediaTemplate -> when {
                    localTemplate.isImageTextTemplate -> {
                        // If either value is missing, error throws IllegalStateException; past
                        // this check the compiler treats both as non-null.
                        if (draftBrief == null || drafts == null) {
                            error("draftBrief and drafts should not be null")
                        }
                        ScriptTemplateUploadTask(
                            id = UUID.randomUUID().toString(),
                            userId = frvAccountManager.getUserId(),
                            draftBrief = draftBrief,
                            drafts = drafts,
                            templateDir = localTemplate.localTemplateDir!!,
                            template = localTemplate
                        ).also { it.applyPublishParams(applyAdditionalPublishParams) }
                    }
                    else -> {
                        // For example, a template dir of /t/abc gives /t/abc/Data, so file.name
                        // below is always Data.
                        val localDataDir =
                            localTemplate.localTemplateDir + File.separator + "Data"
                        val file = File(localDataDir)
                        val localVntFile = StoragePathUtils.getVntFile(context, file.name)
                        // The folder is zipped before the task is built, because the task is
                        // handed the path of the finished vnt file.
                        ZipExtractor.zipFolder(
                            localVntFile,
                            "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h",
                            localDataDir,
                            false
                        )
                        // The callback runs once through also, right after construction, so its
                        // changes reach this task before the caller gets it.
                        VNTemplateUploadTask(
                            id = UUID.randomUUID().toString(),
                            userId = frvAccountManager.getUserId(),
                            templateId = localTemplate.uuid,
                            videoPath = localTemplate.localMediaPath!!,
                            coverFilePath = localTemplate.localCoverPath!!,
                            vntPath = localVntFile!!,
                            template = localTemplate
                        ).also { it.applyAdditionalPublishParams(applyAdditionalPublishParams) }
                    }
                }
                else -> {
                    // Throws IllegalStateException with an empty message.
                    error("")
                }
            }
        }
    }
}
