/*
 * Builds and keeps current the list of AI vendors and models that can serve the app id held in
 * ToggleAIModelViewState, for a screen where the user switches model. On creation the view model
 * loads vendors from the repository and tags each one with its download status, key info and
 * per-model usability. It adds extra entries for vendors unlocked by stored share keys, sorts the
 * list, puts a built-in "VNFlow" vendor first when the kits manager supports the app, removes
 * duplicates and stores the result in state. A listener registered with the market manager reacts
 * to download events until onCleared removes it. One-shot UI effects are queued in state and stay
 * there until consumeUiEffect removes them.
 */
package com.fendevan.ai.ui.aimodel

import android.content.Context
import com.fendevan.ai.R
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorAppSupportVendorModel
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.download.isInstalled
import com.fendevan.ai.ui.creation.removeServerDuplicates
import com.fendevan.ai.ui.creation.sortVendors
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.utils.AIGenerateListener
import com.fendevan.ai.utils.VNFlowAIKitsManager
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppConfig
import com.fendevan.data.bean.ai.AIAppModel
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.storage.AIMarketMmkv

/**
 * State changes go through setState copies, and a vendor's models are copied before their canUse
 * flags are written, so the vendor objects already in state are never changed in place.
 */
class ToggleAIModelViewModel(
    state: ToggleAIModelViewState,
    private val context: Context,
    private val aiRepository: AIRepository,
    private val aiMarketMMKV: AIMarketMmkv,
    private val aiShareMarketKeyDao: AIShareMarketKeyDao,
    private val aiVendorKeyHelper: AIVendorKeyHelper,
    private val vnFlowAIKitsManager: VNFlowAIKitsManager,
    val vnFlowAIMarketManager: VNFlowAIMarketManager
) : UiEffectViewModel<ToggleAIModelViewState>(state) {

    /**
     * Only a finished download reruns refreshInstallStatus, which uses the default false and so
     * leaves the selection alone. Pending, progress and failure events flip update instead, which
     * yields a new state object so observers redraw even though no vendor data changed.
     */
    private val downloadCallback = object : AIGenerateListener {
        override fun onSuccess(id: String, filePath: String) {
            refreshInstallStatus()
        }

        override fun onPending(id: String) {
            viewModelScope.launch(Dispatchers.Default) {
                setState { copy(update = !update) }
            }
        }

        override fun onProgress(id: String, progress: Int) {
            viewModelScope.launch(Dispatchers.Default) {
                setState { copy(update = !update) }
            }
        }

        override fun onFail(id: String, e: Throwable) {
            viewModelScope.launch(Dispatchers.Default) {
                setState { copy(update = !update) }
            }
        }
    }

    init {
        getVendorAppSupportVendor()
        vnFlowAIMarketManager.addCallback(downloadCallback)
    }

    private fun getVendorAppSupportVendor() {
        // withState gives the current appId, and flowOn moves the whole map block, including
        // database and file reads, onto Dispatchers.Default.
        withState { state ->
            aiRepository.getVendorAppSupportVendor(true, state.appId).map { aiVendorAppDetail ->
                val vendors = mutableListOf<AIVendor>()
                aiVendorAppDetail?.vendors.orEmpty().forEach { aiVendor ->
                    val vendorDownloadStatus =
                        AIVendorPaths.getStatus(aiVendor.id, aiVendor.version)
                    // A null uuid asks for the vendor's own key, not a share key.
                    val keyInfo = aiVendorKeyHelper.queryAIVendorKeyInfo(aiVendor.id, null)
                    val models = checkModelsCanUse(aiVendor, state.appId, keyInfo)
                    vendors.add(
                        aiVendor.copy(
                            models = models,
                            status = vendorDownloadStatus,
                            setupKey = keyInfo,
                            lastDownloadTimeUs = aiMarketMMKV.getLastDownloadTimeUs(aiVendor.id)
                        )
                    )
                }

                // Vendors unlocked through imported share keys
                val shareVendors = mutableListOf<AIVendor>()
                // Each stored share key whose vendor is in the server list and whose key is usable
                // adds one more copy of that vendor. That copy takes the key's uuid and import
                // time, so two usable keys for one vendor give two extra entries.
                aiShareMarketKeyDao.getAll().forEach { vendorKey ->
                    val vendor = vendors.firstOrNull { it.id == vendorKey.vendorId }
                        ?: return@forEach
                    val shareKeyInfo =
                        aiVendorKeyHelper.queryAIVendorKeyInfo(vendorKey.vendorId, vendorKey.uuid)
                    val models = checkModelsCanUse(vendor, state.appId, shareKeyInfo)
                    if (shareKeyInfo.canUseKey) {
                        shareVendors.add(
                            vendor.copy(
                                models = models,
                                shareKeyUUID = vendorKey.uuid,
                                setupKey = shareKeyInfo,
                                lastDownloadTimeUs = vendorKey.importTimeUs
                            )
                        )
                    }
                }
                // Share entries are placed ahead of the server entries before sorting, and
                // sortVendors decides the final order.
                shareVendors.addAll(vendors)
                val sortedVendors = shareVendors.sortVendors().toMutableList()

                // The VNFlow entry is inserted at index 0 after sorting, so the sort never moves
                // it.
                addDefaultVNFlowVendor(state.appId, sortedVendors)
                sortedVendors.removeServerDuplicates()
            }
                .flowOn(Dispatchers.Default)
                .execute { copy(vendorAppDetailRequest = it, supportVendorList = it() ?: emptyList(), update = !update) }
        }
    }


    /**
     * Returns null when the router helper gives no config argument. Otherwise it reads the JSON
     * file at that argument's path, parses it as AIAppConfig and returns its models list.
     */
    private suspend fun getVendorSupportModels(
        aiVendor: AIVendor,
        aiVendorAppId: String
    ): List<AIAppModel>? {
        return UseAIVendorAppRouterHelper.generateAIAppConfigArgument(
            aiVendor,
            aiVendorAppId
        )?.let {
            val config = MediaApplication.getApplication()
                .lazyNumberGson.fromJson(
                    StoragePathUtils.readFileContent(
                        it.aiAppConfigJsonFilePath
                    ), AIAppConfig::class.java
                )
            config.models
        }
    }

    private suspend fun checkModelsCanUse(
        aiVendor: AIVendor,
        appId: String,
        setupKey: AIVendorKeyInfo?
    ): List<AIVendorAppSupportVendorModel> {
        // Copies keep the canUse writes below off the models of the vendor that was passed in.
        val copyModels = aiVendor.models.map { it.copy() }
        val configModels = getVendorSupportModels(aiVendor, appId)?.map {
            it.model
        }
        val status = AIVendorPaths.getStatus(aiVendor.id, aiVendor.version)
        copyModels.forEach {
            // A model is usable only if the vendor is installed, is a VNFlow kit or has a usable
            // key, and is listed in the config. For example, with an installed vendor, a usable
            // key and config models ["a"], model "a" is usable and model "b" is not. When the
            // config is null, no model is usable.
            it.canUse =
                (status.isInstalled()) && (aiVendor.isVNFlowKit() || setupKey.canUseKey) && (configModels?.contains(
                    it.id
                ) == true)
        }
        return copyModels
    }

    private suspend fun addDefaultVNFlowVendor(
        appId: String,
        supportVendorList: MutableList<AIVendor>
    ) {
        // Both checks must pass, and the vendor version comes from the version stored in MMKV
        // under "VNFlow".
        if (vnFlowAIKitsManager.hasVendorCategories()) {
            if (vnFlowAIKitsManager.containsAIKit(appId)) {
                val vendorVersion = aiMarketMMKV.getVendorVersion("VNFlow")
                val vendor = AIVendor(
                    id = "VNFlow",
                    name = context.getString(R.string.ai_market_vendor_vn_flow),
                    version = vendorVersion,
                    status = AIVendorPaths.getStatus(
                        "VNFlow",
                        vendorVersion
                    )
                )
                // Each config model becomes a vendor model. A missing name title falls back to an
                // empty string, and a missing config gives an empty model list.
                val models =
                    getVendorSupportModels(vendor, appId)?.map { model ->
                        AIVendorAppSupportVendorModel(
                            model.model,
                            model.modelName?.getShowTitle() ?: "",
                            model.showDescription,
                            model.icon.orEmpty(),
                            model.showCreditDescription,
                            model.creditDescriptionTextColorHex.orEmpty(),
                            true
                        )
                    } ?: emptyList()

                supportVendorList.add(0, vendor.copy(models = models))
            }
        }
    }

    // Re-evaluates download and key status of the listed vendors, optionally
    // re-selecting a usable vendor when the current one is gone or unusable.
    fun refreshInstallStatus(checkSelectedVendorExist: Boolean = false) {
        // The list is rebuilt from the state captured here, so changes made to supportVendorList
        // while this coroutine runs are overwritten by the setState below.
        withState { state ->
            viewModelScope.launch(Dispatchers.Default) {
                val vendors = mutableListOf<AIVendor>()
                state.supportVendorList.forEach { aiVendor ->
                    val vendorDownloadStatus =
                        AIVendorPaths.getStatus(aiVendor.id, aiVendor.version)
                    // Share-key entries query again with their own uuid, and server entries query
                    // with a null uuid.
                    val keyInfo =
                        aiVendorKeyHelper.queryAIVendorKeyInfo(aiVendor.id, aiVendor.shareKeyUUID)
                    val models = checkModelsCanUse(aiVendor, state.appId, keyInfo)
                    // A non-server entry whose key query now returns null is dropped from the
                    // list.
                    if (aiVendor.isServerMarket() || keyInfo != null) {
                        vendors.add(
                            aiVendor.copy(
                                models = models,
                                status = vendorDownloadStatus,
                                setupKey = keyInfo,
                                lastDownloadTimeUs = if (aiVendor.isServerMarket()) {
                                    // Server vendors read their time from MMKV again, while other
                                    // entries keep their stored time, which is the import time for
                                    // share-key entries.
                                    aiMarketMMKV.getLastDownloadTimeUs(aiVendor.id)
                                } else {
                                    aiVendor.lastDownloadTimeUs
                                }
                            )
                        )
                    }
                }
                setState { copy(supportVendorList = vendors, update = !update) }
                if (checkSelectedVendorExist) {
                    // The selection comes from the captured state and is looked up by
                    // isSameVendor, so a vendor that was dropped above resolves to null.
                    val currentSelectedVendor = state.currentSelectedVendor?.let {
                        vendors.find { vendor -> it.isSameVendor(vendor) }
                    }
                    // When the selection is missing or no longer usable, the first usable vendor
                    // and its first usable model are chosen. If no such pair exists, a Finish
                    // effect is queued instead.
                    if (currentSelectedVendor == null || currentSelectedVendor.isCanUse().not()) {
                        val autoSelectedVendor = vendors.firstOrNull { it.isCanUse() }
                        val autoSelectedModel = autoSelectedVendor?.models?.firstOrNull {
                            it.canUse
                        }
                        if (autoSelectedVendor != null && autoSelectedModel != null) {
                            setState {
                                copy(
                                    currentSelectedVendor = autoSelectedVendor,
                                    currentSelectedModelId = autoSelectedModel.id,
                                    pendingUIEffect = pendingUIEffect + ToggleAIModelViewState.ViewEffect.ApplyAutoSelectedVendor
                                )
                            }
                        } else {
                            setState {
                                copy(pendingUIEffect = pendingUIEffect + ToggleAIModelViewState.ViewEffect.Finish)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Download progress and completion come back through downloadCallback.
     */
    fun addVendorToMarket(aiVendor: AIVendor) {
        vnFlowAIMarketManager.downloadMarket(aiVendor)
    }


    /**
     * Removes the handled effect from the pending collection so it is not delivered again.
     */
    fun consumeUiEffect(uiEffect: ToggleAIModelViewState.ViewEffect) {
        withState {
            setState { copy(pendingUIEffect = pendingUIEffect - uiEffect) }
        }
    }

    /**
     * Unregistering stops the manager from calling back into a view model that has been cleared.
     */
    override fun onCleared() {
        vnFlowAIMarketManager.removeCallback(downloadCallback)
        super.onCleared()
    }


    /**
     * MvRx builds this view model through the view-model factories of the AI model database
     * component for the application.
     */
    companion object : DaggerMvRxViewModelFactory<ToggleAIModelViewModel, ToggleAIModelViewState>(
        ToggleAIModelViewModel::class.java,
        { application ->
            val databaseProvider = AIModelDatabaseProvider.obtainComponent(application)
            databaseProvider.viewModelFactories()
        }
    )
}
