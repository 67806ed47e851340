/*
 * Drives the screen for one AI vendor: it loads the vendor's detail, downloads and installs it,
 * and tracks whether a usable API key exists. Detail comes from the repository flow, with its
 * status rewritten from local files. Download progress arrives through a listener on the shared
 * market manager and leads to an install check, then to refreshAIVendor. Key changes come from the
 * share-key DAO, from explicit checks and from deleteKey. UI effects pile up in pendingUIEffect
 * until the view removes each one through sendUiEffect, and the listener added in init is removed
 * in onCleared.
 */
package com.fendevan.ai.ui.market

import app.account2.ImportAccountStore
import app.storage.AIMarketMmkv
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.utils.AIGenerateListener
import com.fendevan.ai.utils.VNFlowAIMarketManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import event.DeleteAIVendorKeyEvent
import event.RefreshAIVendorInstallStatusEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.ai.di.AIModelDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AIVendorViewModel(
    val context: Context,
    state: AIVendorViewState,
    private val aiRepository: AIRepository,
    private val aiVendorKeyHelper: AIVendorKeyHelper,
    private val aiMarketMMKV: AIMarketMmkv,
    private val vnFlowAIMarketManager: VNFlowAIMarketManager,
    private val aiShareMarketKeyDao: AIShareMarketKeyDao,
) : UiEffectViewModel<AIVendorViewState>(state) {

    /**
     * The download state is reduced to MvRx Async values: pending and progress both become
     * Loading, success becomes Success(100) followed by an install check, and failure becomes
     * Fail(e).
     */
    private val downloadCallback: AIGenerateListener = object : AIGenerateListener {
        // 因为是通用的callback，所以判断 aiVendor.id是否和当前正在处理的一致
        override fun onSuccess(id: String, filePath: String) {
            viewModelScope.launch(Dispatchers.IO) {
                val state = awaitState()
                if (id == state.aIVendorId) {
                    setState { copy(vendorDownloadRequest = Success(100)) }
                    checkInstallStatus()
                }
            }
        }

        // 因为是通用的callback，所以判断 aiVendor.id是否和当前正在处理的一致
        override fun onPending(id: String) {
            viewModelScope.launch(Dispatchers.IO) {
                val state = awaitState()
                if (id == state.aIVendorId) {
                    setState { copy(vendorDownloadRequest = Loading()) }
                }
            }
        }

        // 因为是通用的callback，所以判断 aiVendor.id是否和当前正在处理的一致
        override fun onProgress(id: String, progress: Int) {
            viewModelScope.launch(Dispatchers.IO) {
                val state = awaitState()
                if (id == state.aIVendorId) {
                    // The progress number is dropped, so the view only learns that a download is
                    // still running, not how far along it is.
                    setState { copy(vendorDownloadRequest = Loading()) }
                }
            }
        }

        // 因为是通用的callback，所以判断 aiVendor.id是否和当前正在处理的一致
        override fun onFail(id: String, e: Throwable) {
            viewModelScope.launch(Dispatchers.IO) {
                val state = awaitState()
                if (id == state.aIVendorId) {
                    setState { copy(vendorDownloadRequest = Fail(e)) }
                }
            }
        }
    }

    init {
        initialize()
        getAIVendorDetail()
        // 针对单个市场，我们主要监听分享来或者取消的key，来进行处理
        // 所以我们只需要监听market dao
        observerAIShareMarketKeyDao()
        // The listener is added last in init, so download events fired before this line never
        // reach this ViewModel.
        vnFlowAIMarketManager.addCallback(downloadCallback)
    }

    fun checkVendorStatus() {
        withState {
            // 当前Vendor正在下载中，不再重复下载
            if (it.vendorDownloadRequest is Loading<*>) return@withState
            val vendor = it.aiVendor
            when (vendor.status) {
                AIVendorDownloadStatus.UN_INSTALL,
                AIVendorDownloadStatus.UPDATE -> {
                    // If files for this exact id and version are already on disk, the download is
                    // skipped. For example, an UPDATE vendor whose new version is already present
                    // goes straight to the install check.
                    if (AIVendorPaths.isVendorDownloaded(
                            vendor.id,
                            vendor.version
                        )
                    ) {
                        checkInstallStatus()
                    } else {
                        vnFlowAIMarketManager.downloadMarket(vendor)
                    }
                }

                // An installed vendor needs no action here.
                AIVendorDownloadStatus.INSTALL -> Unit
            }
        }
    }

    private fun getAIVendorDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            // The status sent by the server is replaced by the one computed from local paths, so
            // the detail shows what is on disk for that version.
            val detailFlow = aiRepository.getVendorsDetail(state.aIVendorId)
                .map { data ->
                    data.copy(
                        status = AIVendorPaths.getStatus(data.id, data.version),
                    )
                }
            // Every emission of the request, including loading and failure, is stored in
            // aIVendorDetailRequest, and aIVendorDetail takes it().
            detailFlow.execute {
                copy(aIVendorDetail = it(), aIVendorDetailRequest = it)
            }
        }
    }

    private fun observerAIShareMarketKeyDao() {
        viewModelScope.launch(Dispatchers.IO) {
            // debounce groups bursts of DAO writes into one query per second of quiet, and
            // collectLatest cancels a query still running when a newer emission arrives. After
            // catch logs an error the flow completes, so observation stops for good.
            aiShareMarketKeyDao.observeAll()
                .debounce(1000L)
                .catch { e ->
                    Logger.error("share key observation failed", e)
                }
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    val state = awaitState()
                    val vendor = state.aiVendor
                    val keyInfo =
                        aiVendorKeyHelper.queryAIVendorKeyInfo(vendor.id, vendor.shareKeyUUID, false)
                    // A null result leaves the state unchanged here. A removed key is handled by
                    // checkAPIKeyHasDeleted.
                    if (null != keyInfo) {
                        // 如果查询到key说明，是最新添加
                        setState {
                            copy(
                                aiVendor = vendor.copy(setupKey = keyInfo),
                                aiVendorKeyInfo = keyInfo,
                                pendingUIEffect = pendingUIEffect.plus(RefreshAIVendorKey)
                            )
                        }
                    }
                }
        }
    }

    fun checkAPIKeyHasDeleted() {
        // key可能已被手动删除
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val keyInfo =
                aiVendorKeyHelper.queryAIVendorKeyInfo(state.aIVendorId, state.aiVendor.shareKeyUUID)
            if (null == keyInfo) {
                // 删除了，则刷新apiKeys
                if (state.aiVendor.isServerMarket()) {
                    setState {
                        copy(
                            aiVendor = state.aiVendor.copy(setupKey = null),
                            aiVendorKeyInfo = null,
                            pendingUIEffect = pendingUIEffect.plus(RefreshAIVendor)
                        )
                    }
                } else {
                    setState {
                        copy(
                            aiVendorKeyInfo = null,
                            pendingUIEffect = pendingUIEffect.plus(Finish)
                        )
                    }
                }
            }
        }
    }

    fun deleteKey() {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is read once, so later changes made during the deletion are not seen by
            // this call.
            val state = awaitState()
            val keyInfo = state.aiVendorKeyInfo
            // 没有配置key
            if (null == keyInfo) return@launch
            setState { copy(vendorDeleteRequest = Loading()) }
            // A server market loses its key in the account store, and its stored API key is
            // overwritten with an empty string. A shared market loses its DAO row by UUID, and
            // that write also reaches the DAO observer above.
            if (state.aiVendor.isServerMarket()) {
                ImportAccountStore.removeKey(context, state.aIVendorId)
                aiMarketMMKV.saveApiKey(state.aiVendor.id, "")
            } else {
                // 分享来的市场
                state.aiVendor.shareKeyUUID?.let {
                    aiShareMarketKeyDao.deleteByUuid(it)
                }
            }
            // Success is set and the event is posted even when shareKeyUUID is null and nothing
            // was deleted.
            setState { copy(vendorDeleteRequest = Success(true)) }
            // 通知删除
            EventBus.getDefault().post(DeleteAIVendorKeyEvent())
        }
    }

    fun refreshAIVendor() {
        // The snapshot is captured before the coroutine starts, so every value written below is
        // built from it. If aIVendorDetail is null, the detail stays null.
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                val detail = state.aIVendorDetail?.copy(
                    status = AIVendorPaths.getStatus(
                        state.aIVendorDetail.id,
                        state.aIVendorDetail.version
                    )
                )
                val keyInfo =
                    aiVendorKeyHelper.queryAIVendorKeyInfo(state.aIVendorId, state.aiVendor.shareKeyUUID)
                val vendor = state.aiVendor.copy(setupKey = keyInfo)
                setState {
                    copy(
                        aiVendor = vendor,
                        aiVendorKeyInfo = keyInfo,
                        aIVendorDetail = detail,
                        pendingUIEffect = pendingUIEffect.plus(RefreshAIVendor)
                    )
                }
                // Other listeners are told to reload install status once this state has been
                // written.
                EventBus.getDefault().post(RefreshAIVendorInstallStatusEvent())
            }
        }
    }

    /**
     * The effect is removed from the pending collection. The view calls this after handling an
     * effect, so the effect is not delivered again.
     */
    fun sendUiEffect(uiEffect: AIVendorKeyAction) {
        withState {
            setState {
                copy(pendingUIEffect = pendingUIEffect.minus(uiEffect))
            }
        }
    }

    // 安装市场
    private fun checkInstallStatus() {
        withState { state ->
            refreshAIVendor()
            // refreshAIVendor reloads the key asynchronously from its own snapshot. This check
            // therefore uses the key info held before that refresh, and SetupAIVendorKey is queued
            // when that key is not usable.
            if (!state.aiVendorKeyInfo.canUseKey) {
                setState {
                    copy(pendingUIEffect = pendingUIEffect.plus(SetupAIVendorKey))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This removal matches the addCallback in init, so the shared manager stops calling into a
        // cleared ViewModel.
        vnFlowAIMarketManager.removeCallback(downloadCallback)
    }

    companion object Factory :
        DaggerMvRxViewModelFactory<AIVendorViewModel, AIVendorViewState>(AIVendorViewModel::class.java, {
            AIModelDatabaseProvider.obtainComponent(it).viewModelFactories()
        })
}
