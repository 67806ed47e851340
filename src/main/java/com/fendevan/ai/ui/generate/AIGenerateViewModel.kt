/*
 * Prepares this page's generation request. On init it resolves the model folder and vendor from
 * the launch params and, if both lookups succeed, gives the built config argument to the base view
 * model. Once the base reports the config loaded, the result info's saved parameters are merged
 * into paramMap. Upload images come from the params' image paths.
 */
package com.fendevan.ai.ui.generate

import android.content.Context
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.di.AIModelDatabaseProvider
import app.ai.GeneratePhotoRequestFlowCase
import java.util.HashMap

class AIGenerateViewModel(
    state: AIGenerateViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase,
) : AIBaseImageViewModel<AIGenerateViewState>(state, context, aiBaseGeneratePhotoRequestFlowCase) {

    // Looks up the view model factories through the application's entry point.
    companion object : DaggerMvRxViewModelFactory<AIGenerateViewModel, AIGenerateViewState>(
        AIGenerateViewModel::class.java,
        { application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        },
    )

    override suspend fun prepareImageParams(state: AIGenerateViewState): List<UploadImageInfo> {
        return prepareMultipleImageParams(state.params.images.map { it.path })
    }

    override suspend fun init() {
        super.init()

        val params = awaitState().params
        val modelInfo = params.aiResultInfo.modelInfo
        val modelFolderPath = AIKitHelper.getModelFolderPath(params.aiFolderPath, modelInfo)
        // Returns without setting a config argument when the vendor ID resolves to nothing or no
        // argument can be built.
        val aiVendor = AIKitHelper.getAIVendor(modelInfo.vendorID) ?: return
        val photoWrapperArgument = UseAIVendorAppRouterHelper.generateAIAppConfigArgumentByDir(
            aiVendor,
            modelFolderPath,
            modelInfo.appID,
            modelInfo.modelID,
        ) ?: return
        setAppConfigArgument(photoWrapperArgument)
    }

    override suspend fun onAppConfigLoaded(argument: AIAppConfigArgument?) {
        super.onAppConfigLoaded(argument)
        // A null params map counts as empty. Merging after the base handler means these values
        // overwrite same-named entries already in paramMap.
        val splitParam = HashMap(awaitState().params.aiResultInfo.params ?: HashMap())
        paramMap.putAll(splitParam)
    }
}
