/*
 * Builds the AI vendor market list for the screen by merging server vendors with locally imported
 * share keys, attaching download status and key info to each entry, and publishing the result into
 * AIMarketViewState. A DAO observer started in init re-runs refresh whenever stored keys change,
 * and only its first run shows loading. A listener registered with the market manager in init and
 * removed in onCleared reacts to download events. On success it re-derives install status from the
 * vendors already in state; on pending, progress and failure it only flips the update flag.
 */
package com.fendevan.ai.ui.creation

import android.content.Context
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.utils.AIGenerateListener
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.storage.AIMarketMmkv

class AIMarketViewModel(
    state: AIMarketViewState,
    private val context: Context,
    private val aiMarketMMKV: AIMarketMmkv,
    private val aiVendorKeyHelper: AIVendorKeyHelper,
    private val aiShareMarketKeyDao: AIShareMarketKeyDao,
    val vnFlowAIMarketManager: VNFlowAIMarketManager,
) : UiEffectViewModel<AIMarketViewState>(state) {

    private val aiRepository: AIRepository = AIModelDatabaseProvider.obtainComponent(context).getAIRepository()

    /**
     * Success re-reads status from disk, while the other events only force a redraw, because
     * nothing about the vendor list itself changes for them.
     */
    private val downloadCallback = object : AIGenerateListener {

        override fun onSuccess(id: String, filePath: String) {
            refreshInstallStatus()
        }

        override fun onPending(id: String) {
            viewModelScope.launch(Dispatchers.IO) {
                // set changed
                setState {
                    // Flipping the boolean makes the new state unequal to the old one, so
                    // observers redraw even though vendors are untouched.
                    copy(update = !update)
                }
            }
        }

        override fun onProgress(id: String, progress: Int) {
            viewModelScope.launch(Dispatchers.IO) {
                // set changed
                setState {
                    copy(update = !update)
                }
            }
        }

        override fun onFail(id: String, e: Throwable) {
            viewModelScope.launch(Dispatchers.IO) {
                // set changed
                setState {
                    copy(update = !update)
                }
            }
        }
    }

    // Only the first refresh triggered by the key observer shows loading
    private var firstLoad = true

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Debounce collapses bursts of key-table changes, so three imports within one second
            // produce a single refresh.
            aiShareMarketKeyDao.observeAll()
                .debounce(1000)
                .collect {
                    // The flag is read before it is cleared, so only the first emission passes
                    // true as showLoading.
                    refresh(true, firstLoad)
                    firstLoad = false
                }
        }
        vnFlowAIMarketManager.addCallback(downloadCallback)
    }

    fun downloadVendor(aiVendor: AIVendor) {
        vnFlowAIMarketManager.downloadMarket(aiVendor)
    }

    fun refresh(fetchCache: Boolean, showLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val vendorFlow = aiRepository.getVendors(fetchCache)
                .map { vendors ->
                    val vendorList = vendors?.map { aiVendor ->
                        val status: AIVendorDownloadStatus = AIVendorPaths.getStatus(aiVendor.id, aiVendor.version)
                        // A null uuid asks for the vendor's own key info, not a share key's.
                        val keyInfo = aiVendorKeyHelper.queryAIVendorKeyInfo(aiVendor.id, null)
                        aiVendor.copy(status = status, setupKey = keyInfo, lastDownloadTimeUs = aiMarketMMKV.getLastDownloadTimeUs(aiVendor.id))
                    }

                    val list = ArrayList<AIVendor>()

                    // 本地Key加入到前列
                    val keys = aiShareMarketKeyDao.getAll()
                    keys.forEach { key ->
                        val vendor = vendorList?.firstOrNull { it.id == key.vendorId } ?: return@forEach
                        val keyInfo = aiVendorKeyHelper.queryAIVendorKeyInfo(key.vendorId, key.uuid)
                        if (keyInfo.canUseKey) {
                            list.add(
                                vendor.copy(
                                    shareKeyUUID = key.uuid,
                                    setupKey = keyInfo,
                                    lastDownloadTimeUs = key.importTimeUs,
                                )
                            )
                        }
                    }

                    // Server entries follow the share-key entries, so a vendor with two usable
                    // keys enters the list three times before the helpers below run.
                    vendorList?.also { list.addAll(it) }

                    list.sortVendors().removeServerDuplicates()
                }.flowOn(Dispatchers.IO)

            // execute wraps the flow in an Async; it() yields the list only on success and null
            // while loading or after failure, while vendorsRequest keeps the full Async.
            vendorFlow.execute {
                copy(vendors = it(), vendorsRequest = it, showLoading = showLoading)
            }
        }
    }

    fun refreshInstallStatus(checkDelete: Boolean = false) {
        // Vendors come from the state captured here, and the setState below replaces vendors with
        // the list derived from that captured snapshot.
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // This branch only re-queries key info and drops non-server entries whose key no
                // longer resolves; status and download times are left as they were.
                val vendors: List<AIVendor>? = if (checkDelete) {
                    val list = ArrayList<AIVendor>()

                    state.vendors?.forEach {
                        val keyInfo = aiVendorKeyHelper.queryAIVendorKeyInfo(it.id, it.shareKeyUUID)
                        val aiVendor = it.copy(
                            setupKey = keyInfo,
                        )

                        if (it.isServerMarket() || keyInfo != null) {
                            list.add(aiVendor)
                        }
                    }
                    list
                } else {
                    state.vendors?.map { aiVendor ->
                        val status: AIVendorDownloadStatus = aiVendor.run {
                            AIVendorPaths.getStatus(id, version)
                        }
                        val keyInfo = aiVendorKeyHelper.queryAIVendorKeyInfo(aiVendor.id, aiVendor.shareKeyUUID)

                        // Only server entries re-read the stored download time; share-key entries
                        // keep their import time.
                        aiVendor.copy(status = status, setupKey = keyInfo, lastDownloadTimeUs = if (aiVendor.isServerMarket()) aiMarketMMKV.getLastDownloadTimeUs(aiVendor.id) else aiVendor.lastDownloadTimeUs)
                    }
                }

                setState {
                    // When state held no vendors, vendors stays null here.
                    copy(vendors = vendors.removeServerDuplicates(), update = !update)
                }
            }
        }
    }

    override fun onCleared() {
        // Unregistering stops the manager from calling back into a cleared view model.
        vnFlowAIMarketManager.removeCallback(downloadCallback)
        super.onCleared()
    }

    /**
     * The component, resolved from the context passed in as it, supplies the Dagger factories that
     * build this view model.
     */
    companion object Factory : DaggerMvRxViewModelFactory<AIMarketViewModel, AIMarketViewState>(
        AIMarketViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() },
    )
}
