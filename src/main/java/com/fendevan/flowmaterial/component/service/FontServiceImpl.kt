/*
 * Exposes font lookups and downloads through the FontDownloadService interface. The font queries
 * fetch the MaterialComponent from MaterialInjector on every call and delegate to its fontApi. The
 * remaining accessors read from app-wide singletons. downloadFont checks that the font carries the
 * four fields a task needs, then creates a task in the shared download manager. It wraps the
 * caller's three lambdas in a FontDownloadListener, starts the task and returns the font id, which
 * every later callback reports.
 */
package com.fendevan.flowmaterial.component.service

import app.common.CommonApplication
import app.core.MediaApplication
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontDownloadService
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.vlog.base.models.ApiResponse

/**
 * Registered as a DRouter service under FontDownloadService, so lookups of that interface resolve
 * to this class.
 */
@Service(cache = 2, function = [FontDownloadService::class])
class FontServiceImpl : FontDownloadService {

    override fun isLoaded(): Boolean {
        return CommonApplication.instance.appComponent.fontLoader().isLoaded()
    }

    override fun clearCache() {
        LanreZoStyleManager.getInstance().init()
    }

    override fun getLastRefreshTime(): Long {
        return CommonApplication.getAppComponent(MediaApplication.getInstance2()).fontPreference().getLastRefreshTime()
    }

    override fun setLanguage(id: String) {
        CommonApplication.instance.downloadManager.removeTask(id)
    }

    override fun getCurrentLanguage(): String {
        return CommonApplication.instance.debugPreference.currentApiDomain
    }

    /**
     * The "as MaterialComponent" cast throws ClassCastException if the injector hands back a
     * component of another type; the three suspend methods below share this pattern.
     */
    override suspend fun fetchFontsByVersion(version: Int): ApiResponse<FontsResult?> {
        val materialComponent =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        return materialComponent.fontApi.getFonts(version)
    }

    override suspend fun getFont(uniqueId: String): ApiResponse<Font?> {
        val materialComponent =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        return materialComponent.fontApi.getFont(uniqueId)
    }

    override suspend fun getFontByPostscriptName(postscriptName: String): ApiResponse<FontsResult?> {
        val materialComponent =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        return materialComponent.fontApi.getFontByPostscriptName(postscriptName)
    }

    override suspend fun getFontLanguageList(): ApiResponse<List<FontLanguage>> {
        val materialComponent =
            MaterialInjector.obtainComponent(MediaApplication.getInstance2()) as MaterialComponent
        return materialComponent.fontApi.getFontLanguageList()
    }

    override fun downloadFont(
        font: Font,
        onProgress: (id: String, progress: Int, fileSize: Long) -> Unit,
        onError: (id: String, err: Throwable) -> Unit,
        onCompleted: (id: String, path: String) -> Unit
    ): String? {
        // The server id doubles as the download-manager task id and as the return value.
        val id = font.uniqueServerId
        // If any of the four fields is null or blank, no task is created and no callback ever
        // fires; a font whose downloadUrl is "" yields null here.
        if (id.isNullOrBlank() || font.downloadUrl.isNullOrBlank() || font.filePath.isNullOrBlank() || font.fileMD5.isNullOrBlank()) {
            return null
        }

        CommonApplication.instance.downloadManager.createTask(
            id,
            font.downloadUrl,
            font.filePath,
            font.fileMD5,
        ).apply {
            // The listener is attached before start() so events from the very beginning of the
            // transfer reach the caller's lambdas.
            this.setDownloadListener(
                FontDownloadListener(
                    onProgress,
                    onError,
                    onCompleted
                )
            )
            this.start()
        }

        return id
    }

    /**
     * Adapts DownloadTask.DownloadListener to plain lambdas and passes the task id through
     * unchanged.
     */
    class FontDownloadListener(
        private val progressCallback: (id: String, progress: Int, fileSize: Long) -> Unit,
        private val errorCallback: (id: String, err: Throwable) -> Unit,
        private val completedCallback: (id: String, path: String) -> Unit,
    ) : DownloadTask.DownloadListener {
        override fun onError(id: String, error: Throwable) {
            errorCallback.invoke(id, error)
        }

        /**
         * downloadedSize is handed on as the callback's fileSize argument.
         */
        override fun onProgress(id: String, progress: Int, downloadedSize: Long) {
            progressCallback.invoke(id, progress, downloadedSize)
        }

        override fun onCompleted(id: String, filePath: String?) {
            // A null path reaches the caller as an empty string, so the completion lambda never
            // receives null.
            completedCallback.invoke(id, filePath.orEmpty())
        }

    }

}
