/*
 * Builds a password-protected share zip from a local template. generateShareTemplate runs on the
 * IO dispatcher. It finds the template folder and, for downloaded templates, parses the package
 * first. It then copies the folder into a share directory named by the template UUID, so the copy
 * always has a Data subfolder. When a usable secret is given, it encrypts each step file and
 * writes a share config. Finally it starts the zip and passes the progress monitor and zip path to
 * onStartZip on the main thread, while errors from the pipeline go to onFailed.
 */
package com.fendevan.template.component.helper

import app.core.MediaApplication
import app.permission.ZipUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.Secret
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.google.gson.Gson
import media.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.lingala.zip4j.progress.ProgressMonitor
import logging.Logger

object TemplateGenerateHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val gson = Gson()


    suspend fun generateShareTemplate(
        localTemplate: LocalTemplate,
        title: String,
        extension: String,
        protectMode: Boolean,
        configUniqueId: String? = null,
        accessPassword: String? = null,
        secret: Secret? = null,
        onStartZip: (progressMonitor: ProgressMonitor, filePath: String) -> Unit,
        onFailed: (e: Throwable) -> Unit = {}

    )  {
        // All of the work, including collecting the flow, runs on IO, and the callbacks switch to
        // Main explicitly.
        withContext(Dispatchers.IO) {
        val templatePath = localTemplate.getTemplateFolderPath()
        if (templatePath == null) {
            withContext(Dispatchers.Main) {
                onFailed.invoke(NullPointerException())
            }
            // This returns only from the withContext block, so nothing is copied or zipped.
            return@withContext
        }
        val shareFolderPath = FileUtils.getCurrentShareTemplateDir(
            MediaApplication.getInstance2()
        ) + File.separator + localTemplate.UUID

        // Clears output from an earlier share of the same template so stale files never end up in
        // the zip.
        FileUtils.deleteRecursivelyByPath(shareFolderPath)

        // Only a SavedOnlineTemplate carries localVntPath; any other template goes straight to
        // copying.
        val localVntPath = (localTemplate as? SavedOnlineTemplate)?.localVntPath

        val resolve =
            if (localVntPath.isNullOrEmpty()) {
                kotlinx.coroutines.flow.flowOf(templatePath)
            } else {
                // The parse result is discarded; this step only waits for parsing to finish and
                // then passes on the same template path.
                TemplateParseHelper.parseOnlineTemplate(localVntPath, templatePath).map {
                    templatePath
                }
            }

        resolve.map {
            val copySuccess: Boolean
            val sep = File.separator
            val currentDir = File(templatePath)
            // The folder counts as old format unless its listing has an entry named Data; a null
            // listing also counts as old format.
            val isOldFormat = currentDir.list()?.contains("Data") != true
            if (isOldFormat) {
                Logger.info("old format template, not in data folder")
                // In the old layout, template.json goes at the share root and the whole folder
                // goes under Data, so every share ends up in the Data layout. This copy's result
                // is not checked.
                FileUtils.copyFile(
                    templatePath + sep + "template.json",
                    shareFolderPath + sep + "template.json"
                )
                copySuccess = FileUtils.copyDirectory(
                    templatePath,
                    shareFolderPath + sep + "Data"
                )
            } else {
                copySuccess = FileUtils.copyDirectory(
                    templatePath,
                    shareFolderPath
                )
            }
            Logger.debug("generateTemplate copy $copySuccess $shareFolderPath")
            // Throwing here skips encryption and zipping, and the catch below routes the exception
            // to onFailed.
            if (!copySuccess) throw IllegalStateException("copy failed")
            // 补上template.json, 防止没有
            if (!FileUtils.fileExists(shareFolderPath + File.separator + "template.json")) {
                LocalTemplateManager.writeTemplateJson(localTemplate, shareFolderPath)
            }
            val dataPath = shareFolderPath + sep + "Data"
            // 对于数据进行加密
            val draftBrief = DraftBrief.loadFromDir(dataPath)
            // Without a DraftBrief, the step list comes from DraftMeta; if both are missing, the
            // share fails.
            if (draftBrief == null) {
                val step: DraftMeta = DraftMeta.loadFromDir(dataPath) ?: throw IllegalStateException("load draft meta failed")
                step.steps.forEach {  stepFileName ->
                    val stepFilePath = shareFolderPath + sep+ "Data" + sep+ stepFileName
                    // The secret is checked for each step; with no usable secret, the step files
                    // stay as plain copied bytes.
                    if (secret != null && secret.isAvailable()) {
                        val stepFile = File(stepFilePath)
                        val stepData = stepFile.readBytes()
                        FileUtils.writeBytesToFile(
                            stepFilePath,
                            ProjectDataParseHelper.encryptString(secret, stepData)
                        )
                    }
                }
            }
            else {
                 // Encrypts the step file of each current page in place, inside the share copy
                 // only, so the source template is untouched; null pages means nothing is
                 // encrypted.
                 draftBrief.loadCurrentPages()?.forEach { page ->
                     val stepFilePath = dataPath + File.separator + page.step
                     if (secret != null && secret.isAvailable()) {
                         val stepFile = File(stepFilePath)

                         val stepData = stepFile.readBytes()
                         FileUtils.writeBytesToFile(
                             stepFilePath,
                             ProjectDataParseHelper.encryptString(secret, stepData)
                         )
                     }
                 }
            }
            // 生成config
           if (secret != null && secret.isAvailable()){
                // The config is written only when a usable secret was given, next to the step
                // files in Data.
                ProjectImportHelper.generateProjectShareConfigInfo(
                    shareFolderPath + File.separator + "Data",
                    protectMode,
                    configUniqueId,
                    secret
                )
            }

            val zipFilePath =
                FileUtils.getCurrentCreateTemplateFilePath(
                    MediaApplication.getInstance2(),
                    title + extension
                )

            // Removes an earlier zip with the same title plus extension.
            FileUtils.deleteRecursivelyByPath(zipFilePath)
            val defaultPassword =
                "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"
            // A null or blank accessPassword falls back to the built-in string.
            val realPassword = accessPassword.takeUnless { it.isNullOrBlank() } ?: defaultPassword
            // The caller follows zip progress through the returned monitor.
            val progressMonitor: ProgressMonitor =
                ZipUtils.zipFolder(zipFilePath, realPassword, shareFolderPath, true)
            // onStartZip always runs on the main thread.
            withContext(Dispatchers.Main) {
                onStartZip.invoke(progressMonitor, zipFilePath)
            }
        }.flowOn(Dispatchers.IO).catch { e ->
            onFailed.invoke(e)
        }.flowOn(Dispatchers.Main)
            .collect()
        }
    }



}
