/*
 * Drives the AI template screen. init reads the template's meta.json and resolves its vendor and
 * app into a config argument, and onAppConfigLoaded then seeds paramMap with the template's
 * defaults. The user picks a slot with selectPage and replaces its photo with
 * updateSelectImagePath, which rewrites state and calls refreshContent. refreshContent waits for a
 * loaded config before generating. Results land in state through onResultsGenerated, and
 * exportClicked saves their local paths. aiTemplateMeta is filled in init and read in
 * onAppConfigLoaded, so it must be assigned before that override sees a non-null argument.
 */
package com.fendevan.ai.ui.template

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.ui.base.ShowMessageEffect
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.data.bean.AITemplateMeta
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.google.gson.reflect.TypeToken
import app.core.MediaApplication
import app.ext.replaceAt
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ai.GeneratePhotoRequestFlowCase

class AITemplateViewModel(
    initialState: AITemplateViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) :
    AIBaseImageViewModel<AITemplateViewState>(
        initialState, context, aiBaseGeneratePhotoRequestFlowCase
    ) {

    companion object : DaggerMvRxViewModelFactory<AITemplateViewModel, AITemplateViewState>(
        AITemplateViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )

    private lateinit var aiTemplateMeta: AITemplateMeta

    override fun onResultsGenerated(generateImageResultInfoList: List<GenerateImageResultInfo>) {
        // Replaces the whole result list rather than appending to it.
        setState { copy(generateImageResultInfoList = generateImageResultInfoList) }
    }

    override suspend fun init() {
        super.init()
        val initialState = awaitState()

        // meta.json sits directly inside aiFolderPath, and a missing or unreadable file throws
        // from readText and ends init here.
        aiTemplateMeta =
            MediaApplication.getApplication().gson.fromJson(
                File(
                    initialState.aiFolderPath
                        .plus(File.separator)
                        .plus("meta.json")
                ).readText(),
                object : TypeToken<AITemplateMeta>() {}.type
            )

        val vendorPath = AIKitHelper.buildModelFolderPath(
            initialState.aiFolderPath,
            aiTemplateMeta.vendor.id,
            aiTemplateMeta.vendor.revision,
            aiTemplateMeta.app.id
        )
        // If the vendor or the app config cannot be resolved, init returns without setting a
        // config, so pending refreshContent calls keep waiting.
        val aiVendorInfo = AIKitHelper.getAIVendor(aiTemplateMeta.vendor.id)
            ?: return
        val aiVendorAppInfo = UseAIVendorAppRouterHelper
            .generateAIAppConfigArgumentByDir(
                aiVendorInfo,
                vendorPath,
                aiTemplateMeta.app.id,
                aiTemplateMeta.modelID
            ) ?: return
        setAppConfigArgument(aiVendorAppInfo)
    }

    fun exportClicked() {
        viewModelScope.launch {
            val oldState = awaitState()
            // Every result is saved, and the success message is posted after saveImages returns,
            // even when the list is empty.
            val uris = oldState.generateImageResultInfoList.map { it.localSavePath }
            saveImages(uris)
            uiEffects.postValue(
                ShowMessageEffect(
                    context.getString(
                        R.string.ai_text_to_photo_share_download_success
                    )
                )
            )
        }
    }

    fun selectPage(position: Int) {
        setState {
            copy(currentIndex = position)
        }
    }

    override suspend fun prepareImageParams(state: AITemplateViewState): List<UploadImageInfo> {
        // Every image path goes in, fixed ones included, in list order.
        return prepareMultipleImageParams(state.images.map { it.path })
    }

    fun updateSelectImagePath(selectImageSavePath: String) {
        viewModelScope.launch {
            // The index is read before setState, so the reducer uses this value rather than the
            // currentIndex in the state it receives.
            val currentIndex = awaitState().currentIndex
            setState {
                // replace
                val replaceableImages =
                    replaceableImages.replaceAt(selectImageSavePath, currentIndex)

                // images
                var index = 0
                // Here currentIndex counts only non-fixed images. Example: with images [A fixed,
                // B, C fixed, D] and currentIndex 1, B is non-fixed index 0 and D is index 1, so
                // only D gets the new path.
                val images =
                    images.map { image ->
                        if (image.isFixed) {
                            image
                        } else {
                            val newImage =
                                if (index == currentIndex) {
                                    image.copy(path = selectImageSavePath)
                                } else {
                                    image
                                }
                            index++
                            newImage
                        }
                    }
                copy(
                    images = images,
                    replaceableImages = replaceableImages
                )
            }
            refreshContent()
        }
    }

    override suspend fun onAppConfigLoaded(argument: AIAppConfigArgument?) {
        super.onAppConfigLoaded(argument)
        // The base's own first load has no config (the template's comes from its folder in init).
        argument ?: return
        // Template defaults go in as a new HashMap, so aiTemplateMeta.params itself is not passed
        // to the parameters.
        val params = HashMap(aiTemplateMeta.params)
        // putAll overwrites any paramMap entry whose key the template also defines.
        paramMap.putAll(params)
    }

    fun onReset() {
        // resetGeneration runs before refreshContent queues a new generation.
        resetGeneration()
        refreshContent()
    }

    /** Generates from the current photos once the template's model is loaded. */
    fun refreshContent() {
        // first() suspends until appConfigFlow holds a non-null config, so generate never runs
        // before the template's model is set, and the wait ends early only if viewModelScope is
        // cancelled.
        viewModelScope.launch { appConfigFlow.filterNotNull().first(); generate() }
    }

    override suspend fun generateEditCache(): AIKitsEditCache {
        val initialState = awaitState()
        // Only dallaTorId is stored in the edit cache.
        return AIKitsEditCache(
            dallaTorId = initialState.dallaTorId
        )
    }
}
