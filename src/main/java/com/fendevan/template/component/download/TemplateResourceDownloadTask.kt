/*
 * Groups every resource download of one template into one task: the indexed music tracks, the
 * background, the vnt file for pip templates and the preview media. The init block builds each
 * file name from a type prefix plus the URL's base name and extension. It registers a child
 * download that writes into the download directory for the uuid, and records the matching path
 * under the files directory, either on the music entry or in downloadResult. The recorded paths
 * only become valid after notifySuccess copies the download directory to the files directory. A
 * failed copy deletes the files copy and reports an error through onTaskError.
 */
package com.fendevan.template.component.download

import android.text.TextUtils
import app.anim.FileNameUtils
import app.core.MediaApplication
import com.fendevan.common.component.download.DownloadGroupTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.repository.model.OnlineTemplate
import java.io.File

/**
 * 模板所有资源下载任务
 *
 * @property template
 */
class TemplateResourceDownloadTask(
    private val template: OnlineTemplate,
    private val downloadFactory: DownloadTaskCache
) : DownloadGroupTask(), TemplateDownloadable {

    override val downloadResult = TemplateDownloadResult()

    private val dataPath: String =
        StoragePathUtils.getDownloadTemplatesDir(
            MediaApplication.getApplication()
        ) + File.separator + template.uuid

    private val cachePath: String =
        StoragePathUtils.getFilesTemplatesDir(
            MediaApplication.getApplication()
        ) + File.separator + template.uuid

    /**
     * An entry with a null or empty URL adds no child task and leaves its recorded path unset, so
     * a template without any of these URLs adds no tasks at all.
     */
    init {
        // music
        template.getWorkParam()?.let { workParam ->
            workParam.getMusic()?.forEachIndexed { index, music ->
                music.externalUrl?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val fileName = "music_${index}_" +
                            FileNameUtils.getFileNameWithoutExtension(it) +
                                "." + StoragePathUtils.getSafeFileExtension(it)
                        // Each music entry carries its own index prefix, so URLs whose file name
                        // and extension match still map to separate paths.
                        val dataPathString = dataPath + File.separator + fileName
                        music.savePath = cachePath + File.separator + fileName
                        // The !! makes construction throw if the cache returns null for a URL.
                        addTask(downloadFactory.getFileDownloadTask(it, dataPathString, null)!!)
                    }
                }
            }
        }

        // background
        template.background?.let {
            if (!TextUtils.isEmpty(it)) {
                // Prefixes such as background_ keep files of different resource types apart even
                // when their URLs end in the same name.
                val fileName = "background_" + FileNameUtils.getFileNameWithoutExtension(it) +
                    "." + StoragePathUtils.getSafeFileExtension(it)
                val dataPathString = dataPath + File.separator + fileName
                downloadResult.localBackgroundPath = cachePath + File.separator + fileName
                addTask(downloadFactory.getFileDownloadTask(it, dataPathString, null)!!)
            }
        }

        // vnt
        if (template.isPipTemplate()) {
            // The vnt file is fetched only for pip templates, so for any other template
            // localVntPath stays null.
            template.vntUrl?.let {
                if (!TextUtils.isEmpty(it)) {
                    val fileName = "vnt_" + FileNameUtils.getFileNameWithoutExtension(it) +
                        "." + StoragePathUtils.getSafeFileExtension(it)
                    val dataPathString = dataPath + File.separator + fileName
                    downloadResult.localVntPath = cachePath + File.separator + fileName
                    addTask(downloadFactory.getFileDownloadTask(it, dataPathString, null)!!)
                }
            }
        }

        // media
        template.postvideourl?.let {
            if (!TextUtils.isEmpty(it)) {
                val fileName = "media_" + FileNameUtils.getFileNameWithoutExtension(it) +
                    "." + StoragePathUtils.getSafeFileExtension(it)
                val dataPathString = dataPath + File.separator + fileName
                downloadResult.localMediaPath = cachePath + File.separator + fileName
                addTask(downloadFactory.getFileDownloadTask(it, dataPathString, null)!!)
            }
        }
    }

    override fun startDownload() {
        start()
    }

    override fun notifySuccess() {
        val copyDirectory = StoragePathUtils.copyDirectory(dataPath, cachePath)
        if (copyDirectory) {
            // super.notifySuccess runs only after copyDirectory returned true, so the paths
            // recorded in init refer to copied files by then.
            super.notifySuccess()
        } else {
            StoragePathUtils.deleteDirectory(cachePath)
            onTaskError(
                id,
                IllegalStateException("copy failed")
            )
        }
    }
}
