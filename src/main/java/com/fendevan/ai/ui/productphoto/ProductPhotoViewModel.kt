/*
 * Drives the product photo screen: it keeps the chosen image path and the background template
 * selection in ProductPhotoViewState and passes that image to the base class as an upload
 * parameter and in the edit cache. Each time the app config loads, it rebuilds the background
 * category list from the TemplateId dynamic setting and selects its default option.
 * categoryTitleMap is written on Dispatchers.Default and can be read from other threads, so every
 * access locks on it. setTemplateId updates both paramMap and the state so the two stay in step.
 */
package com.fendevan.ai.ui.productphoto

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.savePath
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ai.GeneratePhotoRequestFlowCase

class ProductPhotoViewModel(
    state: ProductPhotoViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIBaseImageViewModel<ProductPhotoViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    /**
     * Maps category id to display title; rebuilt by updateBgTemplateCategoryList and read by
     * getCategoryTitle.
     */
    private val categoryTitleMap = HashMap<String, String>()

    companion object :
        DaggerMvRxViewModelFactory<ProductPhotoViewModel, ProductPhotoViewState>(ProductPhotoViewModel::class.java, {
            AIModelDatabaseProvider.obtainComponent(it).viewModelFactories()
        })


    override suspend fun prepareImageParams(state: ProductPhotoViewState): List<UploadImageInfo> {
        // listOfNotNull drops a null result from prepareSingleImageParam, so the list can be
        // empty.
        return listOfNotNull(
            prepareSingleImageParam(state.selectImageSavePath),
        )
    }

    fun setSelectImageSavePath(savePath: String) {
        withState {
            setState {
                copy(selectImageSavePath = savePath)
            }
        }
    }

    override suspend fun onAppConfigLoaded(aiAppConfigArgument: AIAppConfigArgument?) {
        super.onAppConfigLoaded(aiAppConfigArgument)
        // The category list and default selection are recomputed on every config load.
        updateBgTemplateCategoryList()
    }

    fun setTemplateId(id: String) {
        withState {
            paramMap[AIParamName.TemplateId.paramName] = id
            setState {
                copy(
                    selectPresetBgTemplateId = id
                )
            }
        }
    }

    fun getCategoryTitle(categoryId: String): String {
        // Gives an empty string for an unknown id or before the map is built.
        return synchronized(categoryTitleMap) { categoryTitleMap.get(categoryId) } ?: ""
    }

    override suspend fun generateEditCache(): AIKitsEditCache {
        return awaitState().run {
            AIKitsEditCache(
                dallaTorId,
                selectVideoSlices = listOf(
                    VideoSlice().apply {
                        imagePath = selectImageSavePath
                    }
                )
            )
        }
    }

    // Builds the category list and title map from the template setting's options
    // and selects the category and template of the default option.
    private suspend fun updateBgTemplateCategoryList() {
        withContext(Dispatchers.Default) {
            // This snapshot is used only to flip updateSelectBgTemplate.
            val currentState = awaitState()
            val backgroundSettings = appConfigFlow.value?.getDynamicSettings()
                ?.firstOrNull {
                    it.paramName == AIParamName.TemplateId.paramName
                }
                ?: return@withContext

            val categoryIdList = ArrayList<String>()
            synchronized(categoryTitleMap) {
                categoryTitleMap.clear()
                backgroundSettings.options.forEach { option ->
                    option.category?.let {
                        categoryTitleMap[it.id] = it.title?.getShowTitle().orEmpty()
                        // Keeps first-seen order without duplicates; options in categories a, b, a
                        // give [a, b], and the map keeps the last title seen for a.
                        if (!categoryIdList.contains(it.id)) {
                            categoryIdList.add(it.id)
                        }
                    }
                }
            }
            val defaultBackgroundOption = backgroundSettings.options.firstOrNull {
                // Matches on the option value's string form; with no match, both the category and
                // the template become empty strings.
                it.value.toString() == backgroundSettings.defaultValue
            }
            val categoryId = defaultBackgroundOption?.category?.id ?: ""
            val backgroundId = defaultBackgroundOption?.let { it.value.toString() } ?: ""

            setState {
                copy(
                    bgTemplateCategoryIdList = categoryIdList,
                    bgTemplateList = backgroundSettings.options,
                    selectBgTemplateCategoryId = categoryId,
                    selectPresetBgTemplateId = backgroundId,
                    updateSelectBgTemplate = !currentState.updateSelectBgTemplate
                )
            }
        }
    }

    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        // The callback runs on the IO dispatcher, and only when a current history exists.
        viewModelScope.launch(Dispatchers.IO) {
            currentHistory()?.let { history ->
                setState {
                    copy(selectImageSavePath = history.savePath)
                }
                afterApplyCallback()
            }
        }
    }
}
