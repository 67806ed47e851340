/*
 * Downloads one cloud project into local storage as a set of weighted trunk tasks on top of
 * MultiPageCloudDownloadTask. The project detail is passed in, so loading it succeeds at once.
 * When the material list holds a zip, an extra trunk 2 fetches that archive, and the directory
 * path reported on completion becomes the root for page assets and mapped downloads. Otherwise a
 * project folder is created beside the mapping directory and prepared directly. Each download task
 * gets a cookie header picked from the CloudFront cookies for its URL's folder, so setCookies only
 * affects tasks created after it is called.
 */
package com.fendevan.common.component.cloud

import app.core.MediaApplication
import com.fendevan.common.component.download.BaseTrunkTask
import com.fendevan.common.component.download.BatchDownloadTask
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.MaterialDetail
import com.fendevan.data.bean.DraftBrief
import media.FileUtils
import log.Logger
import app.permission.Md5Utils
import java.io.File

class CloudProjectDownloadTask(
    private val projectDetail: CloudProjectDetail,
    private var cookies: List<CloudFrontCookie>,
    private val downloadFactory: DownloadTaskCache
) : MultiPageCloudDownloadTask() {

    override fun getDownloadDir(): String {
        // The folder is keyed by the project's unique id, so each project downloads into its own
        // directory.
        return FileUtils.getCloudDir(MediaApplication.getInstance2(), cloudProject.unique_id)
    }

    override fun loadProjectDetail(
        success: (CloudProjectDetail) -> Unit,
        error: (Throwable) -> Unit
    ) {
        success(projectDetail)
    }

    override fun onProjectMappingReady(dir: String?, mapping: ProjectMapping?) {
        // Only the first material whose URL ends in ".zip" is used, and prepareDownload uses the
        // same test, so the trunk layout matches the path taken here.
        val zipMaterial = cloudProject.materialList?.find { it.download_url.endsWith(".zip") }
        if (zipMaterial != null) {
            //下载zip包
            downloadMaterialZip(zipMaterial, mapping)
        } else {
            dir?.let {
                val parentDir = File(it).parent
                parentDir?.let { dir ->
                    val projectDir = dir + File.separator + File(dir).name
                    File(projectDir).mkdirs()

                    prepareProject(projectDir, mapping)
                }
            }
        }
    }

    override fun prepareDownload() {
        val zipMaterial = cloudProject.materialList?.find { it.download_url.endsWith(".zip") }

        val batch = mutableListOf<BaseTrunkTask>()

        if (zipMaterial != null) {
            // The weights of each layout sum to 100 (5+5+20+60+10 or 10+20+60+10). Trunk 2 exists
            // only in the zip layout, which is the trunk downloadMaterialZip adds its task to and
            // enables.
            batch.add(BatchDownloadTask(0, 5))
            batch.add(BatchDownloadTask(2, 5))
            batch.add(BatchDownloadTask(1, 20))
            batch.add(BatchDownloadTask(3, 60))
            // Index 4 must stay a DraftThumbnailTask, because saveBrief looks up the trunk by that
            // index and type.
            batch.add(DraftThumbnailTask(4, 10))
        } else {
            batch.add(BatchDownloadTask(0, 10))
            batch.add(BatchDownloadTask(1, 20))
            batch.add(BatchDownloadTask(3, 60))
            batch.add(DraftThumbnailTask(4, 10))
        }

        addBatchTasks(batch)
    }

    override suspend fun saveBrief(draftBrief: DraftBrief) {
        // The brief is handed to the thumbnail trunk rather than being written here.
        withTrunk<DraftThumbnailTask>(4) {
            it.setSource(draftBrief)
        }
    }

    fun setCookies(cookies: List<CloudFrontCookie>) {
        this.cookies = cookies
    }

    override fun createDownloadTask(
        uniqueId: String,
        url: String,
        savePath: String,
        md5: String?
    ): DownloadTask {
        // The task id is the MD5 of the unique id joined with the save path, so the same material
        // saved to two paths gets two different ids, while a repeated pair gets the same one.
        val task = downloadFactory.getOrCreateTaskInDir(
            Md5Utils.md5OfString("$uniqueId$savePath"),
            url,
            savePath,
            md5
        )
        //添加鉴权参数
        task.addHeader(
            "cookie",
            CloudUtils.findCookieParams(
                CloudUtils.classifyUrlFolder(url),
                cookies
            )
        )
        return task
    }

    private fun downloadMaterialZip(
        zipMaterial: MaterialDetail,
        mapping: ProjectMapping?
    ) {

        // 创建下载任务
        val downloadId = zipMaterial.unique_id
        val downloadUrl = zipMaterial.download_url
        val downloadMd5 = zipMaterial.file_md5
        // The file name is the URL's last path segment with ".zip" removed, e.g. ".../abc.zip"
        // gives "abc". Every occurrence of ".zip" in the segment is removed.
        val fileName = downloadUrl.split("/").last().replace(".zip", "")
        val resDir = FileUtils.getCloudDir(MediaApplication.getInstance2(), cloudProject.unique_id)
        val downloadTask =
            downloadFactory.getOrCreateTaskFull(
                downloadId,
                downloadUrl,
                resDir,
                fileName,
                "",
                "",
                downloadMd5
            )
        //添加鉴权参数
        downloadTask.addHeader(
            "cookie",
            CloudUtils.findCookieParams(
                CloudUtils.classifyUrlFolder(downloadUrl),
                cookies
            )
        )

        addDownloadTask(downloadTask, 2, object : DownloadTask.DownloadListener {
            override fun onError(id: String, e: Throwable) {
                Logger.info("download project_directory url:$id==>>e:$e")

                // Errors are passed to onBatchError under this task's id.
                onBatchError(id, e)
            }

            override fun onProgress(id: String, percent: Int, speed: Long) {
                Logger.info("download project_directory url:$id==>>progress:$percent")
            }

            override fun onCompleted(id: String, filePath: String?) {
                Logger.info("download project_directory url:$id==>>filePath:$filePath")

                filePath?.let { dir ->
                    if (dir.last() == File.separatorChar) {

                        val rootDir = dir.substring(0, dir.length - 1)
                        // rootPath is recorded before the page assets and mapped downloads are
                        // queued from that root.
                        rootPath = rootDir

                        downloadPageAssets(rootDir)

                        enqueueAllDownloads(rootDir, mapping)
                    }
                }
            }

        })
        // Trunk 2 is enabled only after its download task has been added to it.
        enableTrunk(2)

    }

}
