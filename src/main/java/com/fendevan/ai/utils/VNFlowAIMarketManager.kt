/*
 * Keeps an in-memory list of AI vendors from AIRepository and runs their package downloads,
 * passing progress and results to registered AIGenerateListener callbacks. Building the manager
 * starts a network fetch of vendors. If that fetch fails, a cached fetch is used instead. Each
 * fetched vendor whose local status is UPDATE is downloaded automatically. downloadMarket uses
 * downloadStatuses to refuse a second start for a vendor already pending or running. When a
 * download completes, the vendor's version is saved to AIMarketMmkv. All coroutines share one
 * SupervisorJob scope, so a failure in one launch does not cancel the others.
 */
package com.fendevan.ai.utils

import android.content.Context
import app.util.ObserverSet
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.VendorMetricAction
import com.fendevan.ai.component.model.VendorMetricParams
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.AIVendorDownloadTask
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.common.component.download.DownloadStatus
import com.fendevan.common.component.download.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import log.Logger
import app.storage.AIMarketMmkv

class VNFlowAIMarketManager(
    private val context: Context,
    private val aiRepository: AIRepository,
    private val aiMarketMMKV: AIMarketMmkv
) {

    /**
     * Replaced as a whole by each collected emission. A null emission becomes an empty list. Until
     * the first emission arrives, the lookup methods find nothing.
     */
    private var vendors = listOf<AIVendor>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Keyed by vendor id. A vendor with no entry counts as not downloading. IDLE or COMPLETED lets
     * downloadMarket start the vendor again.
     */
    private val downloadStatuses = HashMap<String, DownloadStatus>()
    private val callbacks = ObserverSet<AIGenerateListener>()

    /**
     * Runs during construction, so the vendor fetch starts as soon as the manager exists.
     */
    init {
        updateAllMarket()
    }

    fun addCallback(callback: AIGenerateListener) {
        callbacks.add(callback)
    }

    /**
     * Checks the id against the apps of every vendor. The inner return exits the function
     * directly, so getOrDefault only yields false when the check throws.
     */
    fun containsAIKit(dallaTorId: String): Boolean {
        return runCatching {
            return vendors.any { it.apps.map { it.id }.contains(dallaTorId) }
        }.getOrDefault(false)
    }

    fun containsVendor(vendorId: String): Boolean {
        return vendors.map { it.id }.contains(vendorId)
    }

    fun isDownloading(vendorId: String): Boolean {
        return downloadStatuses[vendorId] == DownloadStatus.PENDING || downloadStatuses[vendorId] == DownloadStatus.RUNNING
    }

    /**
     * The duplicate checks run inside the launched coroutine on Main.immediate. For example, a
     * second call made while the vendor is still PENDING returns without notifying anyone.
     */
    fun downloadMarket(aiVendor: AIVendor) {
        scope.launch {

            if (downloadStatuses[aiVendor.id] == DownloadStatus.RUNNING) {
                return@launch
            }

            if (downloadStatuses[aiVendor.id] == DownloadStatus.PENDING) {
                return@launch
            }

            // The vendor is marked PENDING before listeners are notified or the metric is
            // reported, so an overlapping call for the same vendor sees the mark and exits.
            downloadStatuses[aiVendor.id] = DownloadStatus.PENDING
            callbacks.forEach {
                it.onPending(aiVendor.id)
            }

            // The install metric depends on the status carried by the AIVendor object, not on the
            // path check that updateAllMarket performs.
            if (aiVendor.status == AIVendorDownloadStatus.UN_INSTALL) {
                val params = VendorMetricParams(VendorMetricAction.INSTALL.action)
                aiRepository.reportVendorMetric(aiVendor.id, params = params)
            }

            AIVendorDownloadTask(aiVendor).apply {
                setDownloadListener(object: DownloadTask.DownloadListener {
                    override fun onProgress(id: String, progress: Int, downloadedBytesPerSecond: Long) {
                        callbacks.forEach {
                            it.onProgress(aiVendor.id, progress)
                        }
                    }

                    // Listeners get an empty string when filePath is null. The version is saved
                    // only after every listener has run.
                    override fun onCompleted(id: String, filePath: String?) {
                        downloadStatuses[aiVendor.id] = DownloadStatus.COMPLETED
                        callbacks.forEach {
                            it.onSuccess(aiVendor.id, filePath.orEmpty())
                        }
                        aiMarketMMKV.saveVendorVersion(aiVendor.id, aiVendor.version)
                    }

                    override fun onError(id: String, e: Throwable) {
                        // Resetting to IDLE lets a later downloadMarket call for this vendor go
                        // ahead.
                        downloadStatuses[aiVendor.id] = DownloadStatus.IDLE
                        callbacks.forEach {
                            it.onFail(aiVendor.id, e)
                        }
                    }
                })
                start()
            }
        }
    }

    fun findVendor(vendorId: String): AIVendor? {
        return vendors.find { it.id == vendorId }
    }

    fun removeCallback(callback: AIGenerateListener) {
        callbacks.remove(callback)
    }


    private fun initAllMarketListFromCache() {
        scope.launch(Dispatchers.IO) {
            Logger.log("init AllMarketList From Cache")
            // Errors are only logged, and vendors keeps whatever it already held.
            aiRepository.getVendors(true, true)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    Logger.log("initAllMarketListFromCache error: ${e}")
                }
                .collectLatest { value ->
                    vendors = value ?: listOf()
                }
        }
    }

    private fun updateAllMarket() {
        scope.launch(Dispatchers.IO) {
            Logger.log("check all AI Market Version")
            aiRepository
                .getVendors(false)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    Logger.log("updateAllMarket error: ${e}")
                    // The cached fetch runs in its own coroutine, separate from this failed flow.
                    initAllMarketListFromCache()
                }
                .collectLatest { value ->
                    vendors = value ?: listOf()
                    // Only UPDATE starts a download. Vendors that were never installed are listed
                    // but not fetched until downloadMarket is called for them.
                    vendors.forEach { item ->
                        val status = AIVendorPaths.getStatus(item.id, item.version)
                        when (status) {
                            AIVendorDownloadStatus.UPDATE -> {
                                Logger.log("${item.name} is updating ,new Version is ${item.version}")
                                // downloadMarket launches its own coroutine, so this collector
                                // moves on to the next vendor without waiting for the download.
                                downloadMarket(item)
                            }

                            AIVendorDownloadStatus.UN_INSTALL -> {
                                Logger.log("${item.name} is uninstalled ,It isn't necessary update")
                            }

                            else -> {
                                Logger.log("${item.name} It's already up to date")
                            }
                        }
                    }
                }
        }
    }

}
