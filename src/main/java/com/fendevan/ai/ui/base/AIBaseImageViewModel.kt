/*
 * Runs the image-generation flow for a screen. Selected image paths are compressed through
 * photoCacheHelper into UploadImageInfo entries. A start request then saves a history record and
 * hands it to the generate manager as a task. On success, the image outputs in the returned
 * history go to onResultsGenerated, and saveImages writes result files to the gallery as PNGs.
 * initPhotoCache must run before the image-preparing methods or onAppConfigLoaded, because they
 * read photoCacheHelper.
 */
package com.fendevan.ai.ui.base

import android.content.Context
import android.graphics.BitmapFactory
import app.ai.GeneratePhotoRequestFlowCase
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.markGenerating
import com.fendevan.ai.component.dao.data.toImageOutput
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.generate.PhotoGenerateTaskConfig
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.utils.SampleUploadPhotoCacheHelper
import com.fendevan.core.util.PhotoUtils
import com.fendevan.core.util.StoragePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

abstract class AIBaseImageViewModel<S : AIKitIdAdConfig>(
    initialState: S,
    context: Context,
    private val aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIBaseViewModel<S>(initialState, context) {

    /**
     * Assigned only in initPhotoCache; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var photoCacheHelper: SampleUploadPhotoCacheHelper

    /**
     * Hook fed by onGenerateSuccess; the default ignores the results.
     */
    protected open fun onResultsGenerated(generateImageResultInfoList: List<GenerateImageResultInfo>) {}

    /**
     * Paths that are empty or fail compression are dropped, so three paths with one empty yield at
     * most two entries.
     */
    protected suspend fun prepareMultipleImageParams(imagePaths: List<String>): List<UploadImageInfo> {
        return imagePaths
            .mapNotNull { path -> prepareSingleImageParam(path) }
    }

    /**
     * A null or empty path returns null without touching the cache; otherwise the compressed
     * copy's saved path and pixel size become the upload info.
     */
    protected suspend fun prepareSingleImageParam(imagePath: String?): UploadImageInfo? {
        return if (imagePath.isNullOrEmpty()) {
            null
        } else {
            photoCacheHelper.saveSelectCompressImage(imagePath)?.let { compressResult ->
                UploadImageInfo.create(compressResult.savePath, imageWidth = compressResult.size.width, imageHeight = compressResult.size.height)
            }
        }
    }


    protected suspend fun saveImages(imageList: List<String>) {
        saveToGallery(imageList)
    }

    /**
     * Runs on the IO dispatcher; paths with no existing file are skipped, and each remaining file
     * is decoded and saved again as a PNG whose name starts with "AI_".
     */
    private suspend fun saveToGallery(imageList: List<String>) = withContext(Dispatchers.IO) {
        imageList.forEach { outputUri ->
            if (StoragePathUtils.fileExists(outputUri)) {
                val outputBitmap = BitmapFactory.decodeFile(outputUri)
                val outputImage = PhotoUtils.saveBitmapAsPng(context, outputBitmap, fileNameStart = "AI_")
                outputImage.first
            }
        }
    }

    override suspend fun initPhotoCache() {
        photoCacheHelper = SampleUploadPhotoCacheHelper(context)
        photoCacheHelper.setupSaveDir(cacheDir)
    }

    /**
     * The superclass handling runs first; only AIHistory results are forwarded, and a missing
     * image output becomes an empty list.
     */
    override suspend fun onGenerateSuccess(success: AIGenerateManager.GenerateResult.Success) {
        super.onGenerateSuccess(success)

        success.getResult().let { result ->
            when (result) {
                is AIHistory -> {
                    val outputImages = result.toImageOutput()?.results.orEmpty()
                    onResultsGenerated(outputImages.toMutableList())
                }
            }
        }
    }

    /**
     * The limit is applied only when every link of the chain is non-null; otherwise the helper
     * keeps its current setting.
     */
    override suspend fun onAppConfigLoaded(argument: AIAppConfigArgument?) {
        val currentImageLimitation = argument?.currentAIAppModel?.imageInfo?.source?.limit
        if (currentImageLimitation != null) {
            photoCacheHelper.applyImageLimitation(currentImageLimitation)
        }
    }

    override fun executeGenerateByAIVendor(
        useCredit: Boolean,
        costCredit: Float,
        params: GenerateParams
    ) {
        // Without loaded app config the request is dropped silently, before any effect is posted.
        val aiVendorAppConfig = appConfigFlow.value ?: return

        // Order matters: the start effect is posted, inputs are prepared, the hook runs, and the
        // history is stored, all before the task starts, so the task config receives a record that
        // already has its DAO id.
        viewModelScope.launch {
            try {
                val initialState = awaitState()

                val redeemSource = redeemSourceFor(useCredit)
                uiEffects.postValue(
                    StartGenerateEffect(
                        isBackgroundEnabled = isBackgroundEnabled(),
                        redeemSourceInfo = RedeemSourceInfo(redeemSource, costCredit)
                    )
                )

                val promptParams = withContext(Dispatchers.IO) {
                    prepareImageParams(initialState)
                }

                // 生成前的準備工作
                onGenerateStart(initialState)

                // 異步存儲歷史到 dao 並獲取記錄id
                val historyId = withContext(Dispatchers.IO) {
                    val historyTemp = createHistory(
                        state = initialState,
                        saveHistoryDaoTimeUs = System.currentTimeMillis(),
                        promptParams,
                        costCredit,
                        redeemSource,
                        aiVendorAppConfig
                    ).markGenerating()
                    // markGenerating is applied before saving, so the stored record is the marked
                    // one; copy then attaches the id returned by the DAO.
                    val id = saveHistoryToDao(historyTemp)
                    return@withContext historyTemp.copy(id = id)
                }

                val createConfig = PhotoGenerateTaskConfig(historyId)

                // 讓生成管理器啓動生成任務
                val taskId = generateManager.executeTaskForConfig(createConfig)
                onTaskStarted(taskId)
            } catch (e: Exception) {
                Logger.e(e, "Failed to start photo generation")
                uiEffects.postValue(ErrorState(e))
            }
        }
    }

    /**
     * Called on the IO dispatcher with the state read when generation began.
     */
    protected abstract suspend fun prepareImageParams(state: S): List<UploadImageInfo>

    protected open suspend fun createHistory(
        state: S,
        saveHistoryDaoTimeUs: Long,
        list: List<UploadImageInfo>,
        costCredit: Float,
        redeemSource: String,
        aiVendorAppConfig: AIAppConfigArgument
    ): AIHistory {
        // Missing vendor share key or model id are stored as empty strings.
        return AIHistory.ofImages(
            dallaTorId = state.dallaTorId,
            timeUs = saveHistoryDaoTimeUs,
            inputImages = list,
            costCredits = costCredit,
            redeemSource = redeemSource,
            vendorId = aiVendorAppConfig.vendor.id,
            shareKeyUUID = aiVendorAppConfig.vendor.shareKeyUUID.orEmpty(),
            vendorModelId = aiVendorAppConfig.currentAIAppModel?.model.orEmpty(),
            generateConfigJsonString = generateConfigJson(),
        )
    }

    /**
     * Runs after the inputs are prepared and before the history is saved, outside the IO blocks.
     */
    protected open suspend fun onGenerateStart(state: S) {
        // 生成前的准备工作，可被子类重写
    }

}
