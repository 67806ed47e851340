/*
 * Turns one stored generation history entry into downloaded local images and a completed,
 * persisted history record. execute restores the vendor and request configs from the history, runs
 * the photo request flow case, and passes each result's images to processAndCompleteHistory; the
 * whole flow runs on the IO dispatcher. processPollResult sends an already-fetched poll result
 * through the same step and also applies resetResult. processAndCompleteHistory stores each image
 * under a name built from an MD5 of its source, then copies the images to the gallery, builds the
 * ImageOutput and writes the updated history through aiHistoryDao.
 */
package com.fendevan.ai.component.generate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import request.AIModelDividerEpoxyModel
import app.ai.GeneratePhotoRequestFlowCase
import app.permission.Md5Utils
import com.bumptech.glide.Glide
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.ImageOutput
import com.fendevan.ai.component.dao.data.generateConfigMap
import com.fendevan.ai.component.dao.data.resetResult
import com.fendevan.ai.component.dao.data.toImageInput
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.component.model.GeneratePhotoFile
import com.fendevan.ai.utils.AIParamUtils
import com.fendevan.common.utils.BitmapUtils
import com.fendevan.core.util.PhotoUtils
import com.fendevan.core.util.StoragePathUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * 照片生成任务。
 */
class PhotoGenerateTask(
    private val context: Context,
    private val aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
    private val aiHistoryDao: AIHistoryDao
) : GenerateHistoryFlow<PhotoGenerateTaskConfig>() {

    companion object {}

    /**
     * Each result from the request flow becomes one emitted, updated history. A missing config, an
     * empty result or a run where no image downloads ends the flow with that exception.
     */
    override fun execute(config: PhotoGenerateTaskConfig): Flow<AIHistory> = flow {
        val history = config.history
        Logger.d("PhotoGenerateTask: start, historyTimeUs:${history.timeUs}")
        // Both config lookups throw before any request is sent, so a history that cannot be
        // restored never reaches the request flow case.
        val aiAppConfig = config.getAIVendorAppConfig()
            ?: throw Exception("Failed to restore AIVendorAppConfig from history")
        val requestConfig = aiAppConfig.currentAIAppModel?.request
            ?: throw Exception("requestConfig is null")
        val configMap = history.generateConfigMap

        // Every image from this run is saved into this one directory, which is resolved once
        // before the request starts.
        val downloadSaveDir = config.getAIKitDir(context)
        // Null when the history has no image input, and passed on to the request as null.
        val inputImages = history.toImageInput()?.images?.map { imgInfo ->
            AIModelDividerEpoxyModel(imgInfo.imageSavePath, imgInfo.imageUploadMaskSavePath)
        }

        val flow = aiBaseGeneratePhotoRequestFlowCase.execute(
            history = history,
            inputImages = inputImages,
            currentAiVendorAppConfig = aiAppConfig,
            aiAppRequestConfig = requestConfig,
            isVnFlow = config.isVnFlow,
            configMap = configMap
        )

        // A null result counts as an empty image list. It fails here instead of being emitted as
        // an unchanged history.
        flow.map { generateResult ->
            val images = generateResult?.images ?: emptyList()
            if (images.isEmpty()) {
                throw Exception("No images in generate result")
            }

            // false here, so the request path never applies resetResult to the completed history.
            processAndCompleteHistory(
                history = history,
                images = images,
                downloadSaveDir = downloadSaveDir,
                clearServerInfo = false
            )
        }.catch { t ->
            throw t
        }.collect { updated ->
            emit(updated)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Process images from a poll result: download + save history.
     */
    suspend fun processPollResult(
        config: PhotoGenerateTaskConfig,
        pollResult: AIGenerateResult
    ): AIHistory = withContext(Dispatchers.IO) {
        val history = config.history
        Logger.d("PhotoGenerateTask: processPollResult, historyTimeUs:${history.timeUs}, images:${pollResult.images.size}")

        val downloadSaveDir = config.getAIKitDir(context)
        // clearServerInfo is true, so the completed history also goes through resetResult before
        // it is saved and returned.
        processAndCompleteHistory(
            history = history,
            images = pollResult.images,
            downloadSaveDir = downloadSaveDir,
            clearServerInfo = true
        )
    }

    /**
     * Decodes the base64 data, then writes the bitmap through BitmapUtils in the given format.
     * Identical base64 text always yields the same file name. Any failure returns null, including
     * data that BitmapFactory cannot decode, because the null bitmap then throws inside the try.
     */
    private suspend fun downloadPhotoByBase64(base64Image: String, format: String, downloadSaveDir: String): String? {
        return try {
            val decodedBytes = Base64.decode(base64Image, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            val fileName = "${Md5Utils.md5OfString(base64Image)}.$format"
            BitmapUtils.saveBitmapToFile(fileName, downloadSaveDir, bitmap!!, format)
        } catch (e: Exception) {
            Logger.e(e, "Failed to download base64 image")
            null
        }
    }

    /**
     * Blocking call with no suspend. Both callers reach it on Dispatchers.IO. The name comes from
     * the MD5 of the URL, so a second request for the same URL returns the existing path without a
     * network fetch.
     */
    private fun downloadImageFromUrl(downloadUrl: String, format: String, downloadSaveDir: String): String? {
        val destinationPath = "$downloadSaveDir${File.separator}${Md5Utils.md5OfString(downloadUrl)}.$format"
        if (StoragePathUtils.fileExists(destinationPath)) {
            return destinationPath
        }
        return try {
            val futureTarget = Glide.with(context)
                .asFile()
                .load(downloadUrl)
                .submit()
            val targetFile = try {
                futureTarget.get()
            } finally {
                // Runs even when get throws, so the Glide request is always released.
                Glide.with(context).clear(futureTarget)
            }

            if (targetFile.exists()) {
                // Copies out of Glide's own file into downloadSaveDir, so the result lives at the
                // predictable MD5 path.
                StoragePathUtils.copyFile(targetFile.path, destinationPath)
                destinationPath
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e, "Failed to download image from $downloadUrl")
            null
        }
    }

    /**
     * Download images, update history, return updated history.
     * Shared by execute() and processPollResult().
     */
    private suspend fun processAndCompleteHistory(
        history: AIHistory,
        images: List<GeneratePhotoFile>,
        downloadSaveDir: String,
        clearServerInfo: Boolean
    ): AIHistory {
        // Holds only the images that were saved; failed ones are logged and dropped.
        val localFiles = mutableListOf<GenerateImageResultInfo>()

        for (image in images) {
            // Base64 data takes precedence over a URL. An image with neither is skipped. Base64
            // entries get an empty resourceUrl, while URL entries keep their URL.
            if (image.base64Image.isNotEmpty()) {
                val localPath = downloadPhotoByBase64(image.base64Image, image.format, downloadSaveDir)
                if (localPath != null) {
                    // Width and height are read back from the saved file, not taken from the
                    // server result.
                    val size = AIParamUtils.run { localPath.decodeImageSize() }
                    localFiles.add(
                        GenerateImageResultInfo.create(
                            resourceUrl = "",
                            localSavePath = localPath,
                            imageWidth = size.width,
                            imageHeight = size.height
                        )
                    )
                }
            } else if (image.url.isNotEmpty()) {
                val localPath = downloadImageFromUrl(image.url, image.format, downloadSaveDir)
                if (localPath != null) {
                    val size = AIParamUtils.run { localPath.decodeImageSize() }
                    localFiles.add(
                        GenerateImageResultInfo.create(
                            resourceUrl = image.url,
                            localSavePath = localPath,
                            imageWidth = size.width,
                            imageHeight = size.height
                        )
                    )
                }
            }
        }

        // Fails only if every image failed. For example, with 3 images where 1 download fails, the
        // history completes with 2.
        if (localFiles.isEmpty()) {
            throw Exception("No images downloaded")
        }

        val imageList = localFiles.map { it.localSavePath }
        // The gallery copies are written before the DAO update, so they remain even if the update
        // throws.
        saveToGallery(imageList)
        val imageOutput = ImageOutput.create(localFiles)

        // copy keeps every other history field and replaces only the results, the output
        // description and the status.
        var completedHistory = history.copy(
            generateResultList = localFiles,
            outputType = imageOutput.type,
            outputDataJson = imageOutput.toJsonString(),
            status = "completed"
        )

        if (clearServerInfo) {
            completedHistory = completedHistory.resetResult()
        }

        // The record saved here is the same object the caller receives.
        aiHistoryDao.updateHistory(completedHistory)
        Logger.d("PhotoGenerateTask: processAndCompleteHistory success, saved ${localFiles.size} images")
        return completedHistory
    }

    /**
     * Decodes each existing file and saves it as a PNG with the "AI_" prefix through PhotoUtils;
     * paths that no longer exist are skipped.
     */
    private suspend fun saveToGallery(imageList: List<String>) {
        withContext(Dispatchers.IO) {
            imageList.forEach { path ->
                if (StoragePathUtils.fileExists(path)) {
                    val bitmap = BitmapFactory.decodeFile(path)
                    PhotoUtils.saveBitmapAsPng(context, bitmap, "AI_").first
                }
            }
        }
    }
}
