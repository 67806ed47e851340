/*
 * Implements CloudDownloader as a DRouter service that builds download tasks and resolves saved
 * materials through the MaterialComponent. createDownloadExcept reuses tasks through a ten-entry
 * LRU cache keyed by an MD5 of the id and save path. The font and MD5 factories build a new task
 * on every call. materialManager is resolved lazily, on the first downloadImage call.
 */
package com.fendevan.flowmaterial.component.service

import androidx.collection.LruCache
import app.core.MediaApplication
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.permission.Md5Utils
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.cloud.CloudDownloader
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.flowmaterial.component.download.FontDownloadTask
import com.fendevan.flowmaterial.component.download.MaterialDownloadTask
import com.fendevan.flowmaterial.component.download.SubtitleByMd5DownloadTask

@Service(cache = 2, function = [CloudDownloader::class])
class MaterialServiceImpl : CloudDownloader {
    /**
     * Lazy, so the component lookup and cast happen once, on first use, rather than at
     * construction.
     */
    private val materialManager by lazy {
        val component = MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        component.materialManager
    }
    private val downloadTaskCache = LruCache<String, DownloadTask>(10) // 缓存 10 个下载任务
    override suspend fun downloadImage(
        imageSavePath: String,
        uniqueId: String
    ) {
        materialManager.saveCutOutImageToMaterial(imageSavePath, uniqueId)
    }

    /**
     * Unlike materialManager, the component is looked up again on every call.
     */
    override suspend fun resolveLocalPath(id: String): String? {
        val component =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        return component.materialsRepository.queryMaterialByUniqueId(id)

    }
    override fun createFontDownload(fontName: String): DownloadTask {
        return FontDownloadTask(fontName)
    }

    override fun createDownloadExcept(
        uniqueId: String,
        exceptSavePath: String
    ): DownloadTask {
        // Hashing the concatenated id and path gives one fixed-length key per pair, so repeated
        // calls with the same pair get the same task while it stays cached.
        val md5 = Md5Utils.md5OfString(uniqueId + exceptSavePath)
        val result = downloadTaskCache[md5]
        // A cached task is returned in whatever state it is in, without being restarted or reset.
        if (result != null) {
            return result
        }
        val task = MaterialDownloadTask(uniqueId, exceptSavePath)
        // Adding an eleventh distinct key evicts the least recently used task; a later call for
        // that pair builds a fresh one.
        downloadTaskCache.put(md5, task)
        return task
    }

    override fun createMd5Download(md5: String): DownloadTask {
        return SubtitleByMd5DownloadTask(md5)
    }
}
