/*
 * Turns a tapped Giphy media item into a local sticker Material and reports the outcome through
 * stickerClickedRequest. A click sets Loading, then the shared download manager fetches the
 * original GIF, and its listener callbacks drive the rest. On completion, StickerExtractor
 * processes the file on the IO dispatcher, and its result fills a Material published as Success. A
 * download error or any exception during extraction becomes Fail.
 */
package com.fendevan.flowmaterial.ui.giphy

import android.content.Context
import app.common.CommonApplication
import media.FileUtils
import app.permission.Md5Utils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.giphy.sdk.core.models.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import logging.Logger

class StickerGiphySearchViewModel(
    state: StickerGiphySearchState,
    private val context: Context
) : UiEffectViewModel<StickerGiphySearchState>(state) {

    private val downloader = CommonApplication.instance.downloadManager
    /**
     * Each GIF is saved in this folder as the media id plus ".gif", so a given media item always
     * maps to the same path.
     */
    private val downloadDir = FileUtils.getGiphyStickerDir(context)

    init {
        initEffects()
    }

    fun onMediaClicked(
            media: Media
    ) {
        // Loading is set before the download starts, and only the Success or Fail set by the
        // listener below replaces it.
        setState { copy(stickerClickedRequest = Loading()) }
        downloader.getOrCreateTask(
                media.images.original?.gifUrl,
                downloadDir + File.separator + media.id + ".gif",
                null
        ).apply { setDownloadListener(object : DownloadTask.DownloadListener {
            // Progress is ignored, so the state stays Loading until completion or error.
            override fun onProgress(id: String, progress: Int, numBytes: Long) {
            }

            override fun onCompleted(id: String, path: String?) {
                Logger.log("downloadSuccess $path")
                // Extraction and MD5 hashing read files, so they run on the IO dispatcher inside
                // viewModelScope.
                viewModelScope.launch(Dispatchers.IO) {

                    try {
                        // A null path throws here, and the catch below turns that into Fail, as it
                        // does any extraction failure.
                        val extractInfo = StickerExtractor.extract(path!!)

                        // Size, frame data and file path come from the extracted result rather
                        // than the download path, while uniqueId keeps the Giphy media id.
                        val material = Material(
                                type = "6d9637f6-195b-4c8a-972b-f94f8542ec96",
                                name = extractInfo.title,
                                createdAtMs = System.currentTimeMillis(),
                                suffix = FileUtils.getFileExtension(extractInfo.filePath, false).lowercase(Locale.ROOT),
                                uniqueId = media.id,
                                height = extractInfo.height,
                                width = extractInfo.width,
                                fileMd5 = Md5Utils.md5OfFile(extractInfo.filePath),
                                resourceLibraryType = 2001,
                                filePath = extractInfo.filePath,
                                framesDirPath = extractInfo.framesDirPath,
                                framesDurations = extractInfo.framesDurations,
                                updateTimeMs = System.currentTimeMillis()
                        )

                        setState { copy(stickerClickedRequest = Success(material)) }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        setState { copy(stickerClickedRequest = Fail(e)) }
                    }
                }
            }

            override fun onError(id: String, throwable: Throwable) {
                Logger.e(throwable, "downloadError $id")
                setState { copy(stickerClickedRequest = Fail(throwable)) }
            }
        }) }.start()
    }

    companion object :
        MavericksViewModelFactory<StickerGiphySearchViewModel, StickerGiphySearchState> {
        override fun create(viewModelContext: ViewModelContext, state: StickerGiphySearchState): StickerGiphySearchViewModel {
            // The stored context is the application context rather than the activity.
            return StickerGiphySearchViewModel(state, viewModelContext.activity.applicationContext)
        }
    }
}
