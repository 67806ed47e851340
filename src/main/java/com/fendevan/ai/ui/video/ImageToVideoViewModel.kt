/*
 * Holds the state for turning one chosen image into a video request and for restoring that choice.
 * The selected image path lives in ImageToVideoViewState. updateSelectImage and the history or
 * edit-cache restore write it, prepareImageParams reads it to build the single upload entry, and
 * generateEditCache writes it back out as a one-slice cache. onAppConfigLoaded first applies the
 * saved edit cache, then pushes the model's image limit into imageCacheHelper, which later saves
 * the selection for upload. State changes go through setState and reads go through awaitState,
 * mostly on the Default dispatcher.
 */
package com.fendevan.ai.ui.video

import android.content.Context
import com.airbnb.mvrx.Success
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.savePath
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitVideoViewModel
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.ai.ui.photoedit.isEmptyText
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.ai.utils.EditCacheManager
import com.fendevan.data.bean.VideoSlice
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.di.AIModelDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ai.GeneratePhotoRequestFlowCase

class ImageToVideoViewModel(
    state: ImageToVideoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIKitVideoViewModel<ImageToVideoViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    /**
     * Shared by prepareImageParams and onAppConfigLoaded, so the limit set from the app config
     * governs the image that is saved for upload.
     */
    private val imageCacheHelper = ImageToImageCacheHelper(context)

    /**
     * Does nothing, and never calls afterApplyCallback, when there is no current history;
     * otherwise it copies the history's save path into selectImageSavePath.
     */
    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            currentHistory()?.let {
                setState {
                    copy(
                        selectImageSavePath = it.savePath,
                    )
                }
                // Runs on a Default dispatcher thread, not on the main thread.
                afterApplyCallback.invoke()
            }
        }
    }

    override suspend fun prepareImageParams(state: ImageToVideoViewState): List<UploadImageInfo> {
        // The selected path is saved through the cache helper; a null result from the helper or
        // from its savePath ends the request with the exception below.
        val outputPath=imageCacheHelper.saveSelectCropImageAsync(state.selectImageSavePath)?.savePath
        return if(outputPath==null){
            throw NullPointerException("compressUploadImageSavePath is null")
        }else{
            listOf(
                UploadImageInfo(outputPath)
            )
        }
    }

    /**
     * The base handling runs first; the history's path is then kept as the original selection that
     * applyInitValueByEditCache checks.
     */
    override fun setHistory(history: AIHistory) {
        super.setHistory(history)
        setState {
            copy(
                originalSelectImageSavePath = history.savePath,
            )
        }
    }

    /**
     * Clears selectImageCropRectF so a crop from the previous image is not applied to the new one,
     * and marks the save request as succeeded right away.
     */
    fun updateSelectImage(imageSavePath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val imageInfo = ImageToImageCacheHelper.SelectImageInfo(imageSavePath)

            setState {
                copy(
                    selectImageSavePath = imageSavePath,
                    selectImageCropRectF = null,
                    selectImageSaveRequest = Success(imageInfo),
                )
            }
        }
    }

    /**
     * Called from onAppConfigLoaded; in the else branch, a null editCache or one without slices
     * leaves the selection untouched.
     */
    private suspend fun applyInitValueByEditCache(editCache: AIKitsEditCache?) {
        val currentState = awaitState()
        val originalSelectImage = editCache?.selectVideoSlices?.firstOrNull()?.imagePath ?: ""
        if (currentState.originalSelectImageSavePath.isEmptyText()) {
            updateSelectImage(currentState.originalSelectImageSavePath)
        } else {
            // Only consulted when the cache holds at least one slice
            if (editCache?.selectVideoSlices?.firstOrNull() != null) {
                if (editCache.selectVideoSlices?.firstOrNull()?.imagePath.orEmpty().isEmptyText()) {
                    updateSelectImage(originalSelectImage)
                }
            }
        }
    }

    override suspend fun onAppConfigLoaded(aiAppConfigArgument: AIAppConfigArgument?) {
        aiAppConfigArgument ?: return
        // The stored cache is passed only when needGetLastEditCache is true; otherwise null is
        // passed.
        applyInitValueByEditCache(EditCacheManager.getInstance().getEditCache(aiAppConfigArgument.vendor.id, dallaTorId).takeIf { aiAppConfigArgument.needGetLastEditCache })
        // Runs after the edit cache is applied; when the model has no source limit the method
        // returns here, and the helper keeps its previous limitation.
        imageCacheHelper.updateImageLimitation(
            aiAppConfigArgument.currentAIAppModel?.imageInfo?.source?.limit
                ?: return
        )
    }


    override suspend fun generateEditCache(): AIKitsEditCache? {
        val currentState = awaitState()
        val selectImageSavePath = currentState.selectImageSavePath
        // When isEmptyText reports false for the path, no cache is produced.
        if (!selectImageSavePath.isEmptyText()) {
            return null
        }
        return AIKitsEditCache(
            dallaTorId = currentState.dallaTorId,
            selectVideoSlices = listOf(
                VideoSlice().also {
                    it.imagePath = currentState.selectImageSavePath
                    // Left at the VideoSlice default when no crop rectangle has been set.
                    if (currentState.selectImageCropRectF != null) {
                        it.cropRectF = currentState.selectImageCropRectF
                    }

                }
            ),
        )
    }

    /**
     * Builds instances through the view model factories of the component obtained for the
     * application.
     */
    companion object :
        DaggerMvRxViewModelFactory<ImageToVideoViewModel, ImageToVideoViewState>(
            viewModelClass = ImageToVideoViewModel::class.java,
            block = { application ->
                AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
            }
        )
}
