/*
 * Extends the cloud download flow for projects. Three batch stages are registered first. Once the
 * project mapping is known, the step file is downloaded in trunk 1 and parsed to drive
 * title-template and font requests, and only then are the remaining downloads queued.
 * enqueueAllDownloads adds the project meta and cover image ahead of the base class's downloads.
 * The step file's relative path is checked so it cannot resolve outside the download directory.
 */
package com.fendevan.common.component.cloud

import com.fendevan.common.component.download.BaseTrunkTask
import com.fendevan.common.component.download.BatchDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import logging.Logger

abstract class ProjectDownloadTask : CloudDownloadTask() {
    /**
     * Only the last config entry with media_type 10016 is used; with none, nothing is queued here.
     * A null mapping or step path gives an empty relative path, so stepFile is the download
     * directory itself, which passes isWithinDir.
     */
    override fun onProjectMappingReady(folderPath: String?, mapping: ProjectMapping?) {
        cloudProject.projectConfigList?.findLast {
            it.media_type == 10016
        }?.let { projectMapping ->
            val stepFile = File(getDownloadDir(),
                mapping?.stepJson?.relativePath ?: ""
            )
            // A path escaping the directory fails the batch, and no step download is added.
            if (!isWithinDir(getDownloadDir(), stepFile)) {
                Logger.instance.log("download project_mapping invalid path")
                onBatchError(id, IllegalArgumentException("Invalid relative path"))
                return@let
            }
            addDownloadTask(createDownloadTask(projectMapping.unique_id,
                projectMapping.download_url,
                stepFile.absolutePath,
                projectMapping.file_md5),
                1,
                object : DownloadTask.DownloadListener {
                    override fun onProgress(id: String, progress: Int, downloadBytes: Long) {
                        Logger.instance.log("download project_mapping  ==>>progress:$progress")
                    }

                    // Parses the downloaded step file as JSON and hands it to both request hooks.
                    // The reader is closed before the rest of the downloads are queued.
                    override fun onCompleted(id: String, filePath: String?) {
                        InputStreamReader(FileInputStream(File(filePath)), Charsets.UTF_8)
                            .use { inputStreamReader ->
                                val configJsonElement =
                                    JsonParser.parseReader(inputStreamReader)
                                doInEditTitleTemplateRequest(configJsonElement)
                                doInEditFontRequest(configJsonElement)
                            }
                        enqueueAllDownloads(getDownloadDir(), mapping)
                    }

                    override fun onError(id: String, e: Throwable) {
                        Logger.instance.log("download project_mapping url:$id==>>e:$e")
                        onBatchError(id, e)
                    }
                })
            enableTrunk(1)
        }
    }

    /**
     * Canonical paths resolve ".." and links. For base /d/p, the target /d/p/../x becomes /d/x and
     * is rejected. Appending the separator keeps /d/px from passing as if it were inside /d/p.
     */
    private fun isWithinDir(baseDir: String, target: File): Boolean {
        val base = File(baseDir).canonicalFile
        val resolved = target.canonicalFile
        return resolved == base || resolved.path.startsWith(base.path + File.separator)
    }

    override fun prepareDownload() {
        val tasks = mutableListOf<BaseTrunkTask>()
        // The second arguments, 10, 20 and 70, add up to 100.
        tasks.add(BatchDownloadTask(0, 10))
        tasks.add(BatchDownloadTask(1, 20))
        tasks.add(BatchDownloadTask(3, 70))
        this.addBatchTasks(tasks)
    }

    override fun enqueueAllDownloads(folderPath: String, mapping: ProjectMapping?) {
        // The meta file goes to the download directory with its MD5 checked, while the cover goes
        // to folderPath with no MD5.
        cloudProject.projectConfigList?.findLast {
            it.media_type == 10015
        }?.let { projectMeta ->
            enqueueDownload(projectMeta.unique_id,
                getDownloadDir(),
                projectMeta.download_url,
                mapping?.metaJson?.relativePath ?: "",
                projectMeta.file_md5)
        }
        enqueueDownload(cloudProject.coverImgUniqueId,
            folderPath,
            cloudProject.coverImgUrl,
            mapping?.coverJson?.relativePath ?: "",
            null)

        super.enqueueAllDownloads(folderPath, mapping)
    }
}
