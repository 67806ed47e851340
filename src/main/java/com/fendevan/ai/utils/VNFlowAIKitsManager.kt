package com.fendevan.ai.utils

import android.content.Context
import app.launch.SplashAdRepository
import app.prefs.DebugPreferences
import app.storage.AIMarketMmkv
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorCategory
import com.fendevan.ai.download.AIVendorDownloadTask
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.util.StoragePathUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.io.File

/**
 * The app's own AI kits (the "VNFlow" vendor): their categories as the installed kit config lists
 * them (the bundled copy until one is downloaded), whether the creation page shows the kits and the
 * market, and the kit config the launch config names (downloaded when its MD5 is new, then
 * installed like a market vendor; AIApplication hands it the launch config through SplashAdCallback).
 */
class VNFlowAIKitsManager(
    private val context: Context,
    private val aiMarketMmkv: AIMarketMmkv,
    private val debugPreferences: DebugPreferences,
    private val splashAdRepository: SplashAdRepository
) {
    @Volatile
    private var categories: List<AIVendorCategory>? = null

    @Volatile
    private var enabledFeatures: List<String> = splashAdRepository.getAdvertisement().ai?.enabledFeatures.orEmpty()

    /** Read once (the kit config is small) and again after a new kit config is installed. */
    private fun loadedCategories(): List<AIVendorCategory> =
        categories ?: runBlocking(Dispatchers.IO) { AIKitHelper.getAIKitCategoryWithKitsList(context) }
            .also { categories = it }

    fun hasVendorCategories(): Boolean = loadedCategories().any { it.apps.isNotEmpty() }

    suspend fun getVendorCategories(): List<AIVendorCategory> = loadedCategories()

    fun containsAIKit(dallaTorId: String): Boolean =
        loadedCategories().any { category -> category.apps.any { it.id == dallaTorId } }

    /** The market tab shows when the launch config enables it. */
    fun isAiMarketEnabled(): Boolean = splashAdRepository.getAdvertisement().ai?.enabledAIMarket == true

    /**
     * A bundled kit config (assets `aikits/VNFlow/config.json`) of a newer version than the installed
     * one (a fresh install, or the app was updated) replaces the installed download: the folder of each
     * kit it lists (beside it in the assets) is installed as a download would be.
     */
    fun checkAssetVNFlowKitsConfigVersion() {
        val bundled = runCatching {
            context.assets.open("aikits/VNFlow/config.json").reader().use { Gson().fromJson(it, AIVendor::class.java) }
        }.getOrNull() ?: return
        if (bundled.version <= aiMarketMmkv.getVendorVersion(VNFLOW)) return
        File(AIVendorPaths.getVendorDirPath(VNFLOW)).deleteRecursively()
        aiMarketMmkv.saveVendorVersion(VNFLOW, bundled.version)
        aiMarketMmkv.saveVendorMd5(VNFLOW, "")
        val dir = AIVendorPaths.getVendorDirPath(VNFLOW)
        bundled.categories.flatMap { it.apps }.forEach { StoragePathUtils.copyAssetsRecursive(context, "aikits/VNFlow/${it.id}", "$dir/${it.id}") }
        categories = null
    }

    fun updateShowAIKitCategories(features: List<String>) {
        enabledFeatures = features
    }

    fun updateKitByLaunchAppInfo(url: String, md5: String) {
        if (url.isEmpty() || md5.isEmpty() || md5 == aiMarketMmkv.getVendorMd5(VNFLOW)) return
        val version = aiMarketMmkv.getVendorVersion(VNFLOW) + 1
        AIVendorDownloadTask(AIVendor(id = VNFLOW, version = version, downloadFileUrl = url, downloadFileMd5 = md5)).apply {
            setDownloadListener(object : DownloadTask.DownloadListener {
                override fun onProgress(id: String, progress: Int, bytes: Long) {}

                override fun onCompleted(id: String, filePath: String?) {
                    aiMarketMmkv.saveVendorVersion(VNFLOW, version)
                    aiMarketMmkv.saveVendorMd5(VNFLOW, md5)
                    categories = null
                }

                override fun onError(id: String, e: Throwable) {
                    Logger.log("kit config download failed: $e")
                }
            })
            start()
        }
    }

    private companion object {
        const val VNFLOW = "VNFlow"
    }
}
