/*
 * Loads AdMob native ads in batches through an AdLoader and keeps them in an in-memory list that
 * is handed out while it is under an hour old and was filled for the same ad unit. Remote config
 * is read once and combined with the ads manager's allowed and initialized checks into one enabled
 * flag. loadAds starts a fresh batch after destroying the old cache, while loadAdditionalAds
 * appends to it; both count loads and failures against a target and call deliverResult when it is
 * met or the loader goes idle. isLoadingMore blocks overlapping loads, and loadGeneration lets
 * destroy() make an in-flight loader's callbacks be ignored.
 */
package app.ads.template

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdListener
import ads2.AdsManager
import android.content.Context
import app.config.remote.RemoteConfigManager
import com.fendevan.common.component.remoteconfig.AdMobNativeInTemplateListConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Template native ad loader with cache support.
 * Cached ads expire after one hour and are then loaded again.
 */
class TemplateNativeAdLoader(
    private val context: Context,
    private val googleAdsManager: AdsManager
) {

    companion object {
        /**
         * Equals 3,600,000 ms; isCacheValid treats a cache as expired once its age reaches this
         * value.
         */
        private val CACHE_TTL_MS = TimeUnit.HOURS.toMillis(1)
    }

    /**
     * A call skipped because a load is already running invokes neither method.
     */
    interface Callback {
        fun onSuccess(ads: List<NativeAd>)
        fun onFailure(error: String)
    }

    /**
     * Callers only ever receive copies made with toList(). Ads removed by clearCachedAds get destroy()
     * called on them first.
     */
    private val cachedAds = mutableListOf<NativeAd>()
    private var config: AdMobNativeInTemplateListConfig = AdMobNativeInTemplateListConfig()
    /**
     * Computed once in loadConfig and stays false until then.
     */
    private var adsEnabled: Boolean = false
    /**
     * Nothing resets this, so remote config is fetched once per instance and later remote changes
     * are not picked up.
     */
    private var configLoaded = false
    /**
     * Set when a load starts and cleared by deliverResult or destroy; while true, both load
     * methods return without calling the callback.
     */
    private var isLoadingMore = false
    /**
     * Number of outcomes to wait for, where a loaded ad and a failed load each count as one
     * outcome.
     */
    private var lastTargetCount = 0
    private var currentLoadedCount = 0
    /**
     * Zero means no cache start time; additional loads keep the existing value, so appended ads
     * expire together with the first batch.
     */
    private var cacheTimestamp = 0L
    /**
     * isCacheValid rejects a cache filled for another ad unit.
     */
    private var cachedAdUnitId = ""
    /**
     * Kept so the load handlers can ask whether the SDK is still loading and finish early when it
     * returns fewer ads than requested.
     */
    private var currentAdLoader: AdLoader? = null
    /**
     * Only destroy increments this; each loader captures the value at start and ignores or
     * destroys whatever arrives after it changes.
     */
    private var loadGeneration = 0

    fun getConfig(): AdMobNativeInTemplateListConfig {
        if (!configLoaded) loadConfig()
        return config
    }

    fun loadConfig(): AdMobNativeInTemplateListConfig {
        if (configLoaded) return config

        val enabled = RemoteConfigManager.isAdMobEnabled()
        val c = RemoteConfigManager.fetchAdMobNativeInTemplateListConfig()
        Logger.tag("TemplateNativeAdLoader").info("AdMob enabled: $enabled, Native config: $c")

        // For example, allowed and initialized but disabled in remote config gives false; the
        // separately fetched AdMob flag is only logged.
        adsEnabled = googleAdsManager.isAdsAllowed() && googleAdsManager.isAdsInitialized() && c.enabled
        config = c
        configLoaded = true

        return config
    }

    fun isEnabled(): Boolean {
        if (!configLoaded) loadConfig()
        return adsEnabled
    }

    /**
     * Load a new batch of 2 ads, or deliver the cached ads while they are still valid.
     */
    fun loadAd(callback: Callback) {
        // Makes sure adsEnabled reflects config before it is checked; after the first call this
        // returns immediately.
        loadConfig()

        if (!adsEnabled) {
            Logger.tag("TemplateNativeAdLoader").info("Native ad is disabled")
            callback.onFailure("Ad is disabled")
            return
        }

        // While the cache is valid, loadAds returns it whatever its size, so a batch of 2 is
        // requested only for an empty, expired or other-unit cache.
        val cycleBoundarySize = 2
        loadAds(cycleBoundarySize, callback)
    }

    /**
     * Load up to 5 additional ads and keep the existing cache.
     * Refreshes all ads instead when the cache has expired.
     */
    fun loadAdditionalAds(additionalCount: Int, callback: Callback) {
        // Reads adsEnabled as already computed; it stays false until getConfig, loadConfig,
        // isEnabled or loadAd has loaded config.
        if (!adsEnabled) {
            Logger.tag("TemplateNativeAdLoader").info("Native ad is disabled")
            callback.onFailure("Ad is disabled")
            return
        }
        // Returns the current cache through onSuccess, even when it is an empty list.
        if (additionalCount <= 0) {
            Logger.tag("TemplateNativeAdLoader").info("No additional ads needed")
            callback.onSuccess(cachedAds.toList())
            return
        }
        if (isLoadingMore) {
            Logger.tag("TemplateNativeAdLoader").info("Skip loading more - already loading in progress")
            return
        }

        // A non-zero timestamp with an empty, expired or other-unit cache drops everything and
        // requests a new batch of 2 instead of appending.
        if (cacheTimestamp > 0 && !isCacheValid("ca-app-pub-0000000000000000/0000000000")) {
            Logger.tag("TemplateNativeAdLoader").info("Cache expired, refreshing all ads")
            refreshAds(callback)
            return
        }

        isLoadingMore = true
        // For example, asking for 8 more requests 5 and waits for 5 outcomes.
        lastTargetCount = additionalCount.coerceAtMost(5)
        currentLoadedCount = 0
        cachedAdUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Only set here when no fresh load has stamped the cache yet.
        if (cacheTimestamp == 0L) cacheTimestamp = System.currentTimeMillis()

        Logger.tag("TemplateNativeAdLoader").info("Loading $lastTargetCount more ads (current: ${cachedAds.size})")
        val generation = loadGeneration

        val adLoader = AdLoader.Builder(
            context,
            "ca-app-pub-0000000000000000/0000000000"
        )
            .forNativeAd { nativeAd -> if (generation == loadGeneration) onAdditionalAdLoaded(callback, nativeAd) else nativeAd.destroy() }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (generation != loadGeneration) return
                    currentLoadedCount++
                    Logger.tag("TemplateNativeAdLoader").error(null, "Additional ad failed to load - ${error.message}")
                    // Failures count toward the target, so a batch in which some requests fail
                    // still completes.
                    if (currentLoadedCount >= lastTargetCount) deliverResult(callback)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setMediaAspectRatio(1)
                    .build()
            )
            .build()

        // Stored before loadAds so the first ad callback can query its isLoading state.
        currentAdLoader = adLoader
        adLoader.loadAds(AdRequest.Builder().build(), lastTargetCount)
    }

    fun loadAds(count: Int, callback: Callback) {
        if (count <= 0) {
            Logger.tag("TemplateNativeAdLoader").warn("Invalid params count=$count")
            callback.onFailure("Invalid parameters")
            return
        }

        if (isLoadingMore) {
            Logger.tag("TemplateNativeAdLoader").info("Skip loading - already loading in progress")
            return
        }

        // A valid cache is returned without checking its size, so one cached ad is returned even
        // when count is 4.
        if (isCacheValid("ca-app-pub-0000000000000000/0000000000")) {
            Logger.tag("TemplateNativeAdLoader").info("Using cached ads (${cachedAds.size} ads)")
            callback.onSuccess(cachedAds.toList())
            return
        }

        // Destroys the old ads before replacing them; the timestamp it resets is stamped again
        // below.
        clearCachedAds()
        isLoadingMore = true
        lastTargetCount = count
        currentLoadedCount = 0
        cachedAdUnitId = "ca-app-pub-0000000000000000/0000000000"
        cacheTimestamp = System.currentTimeMillis()

        Logger.tag("TemplateNativeAdLoader")
            .info("Start loading $count ads with adUnitId=ca-app-pub-0000000000000000/0000000000")
        val generation = loadGeneration

        val adLoader = AdLoader.Builder(
            context,
            "ca-app-pub-0000000000000000/0000000000"
        )
            .forNativeAd { nativeAd -> if (generation == loadGeneration) onAdLoaded(callback, nativeAd) else nativeAd.destroy() }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (generation != loadGeneration) return
                    currentLoadedCount++
                    Logger.tag("TemplateNativeAdLoader")
                        .error(null, "Ad failed to load - ${error.message}")
                    if (currentLoadedCount >= lastTargetCount) deliverResult(callback)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setMediaAspectRatio(1)
                    .build()
            )
            .build()

        currentAdLoader = adLoader
        // At most 5 ads are requested at once
        if (count <= 5) {
            adLoader.loadAds(AdRequest.Builder().build(), count)
        } else {
            // First batch of 5
            adLoader.loadAds(AdRequest.Builder().build(), 5)
            // For a count of 8, only 5 are requested and the target drops to 5, so completion
            // waits for those 5.
            lastTargetCount = 5
        }
    }

    /**
     * Emptying the cache first makes isCacheValid fail, so loadAds always requests a new batch of
     * 2.
     */
    fun refreshAds(callback: Callback) {
        if (!adsEnabled) {
            callback.onFailure("Ad is disabled")
            return
        }
        clearCachedAds()
        loadAds(2, callback)
    }

    private fun onAdLoaded(callback: Callback, nativeAd: NativeAd) {
        cachedAds.add(nativeAd)
        currentLoadedCount++
        Logger.tag("TemplateNativeAdLoader").info("Ad loaded, count=$currentLoadedCount/$lastTargetCount")
        // If the SDK has stopped loading, the batch ends early; with 2 requested and 1 returned,
        // the single ad is delivered.
        if (currentLoadedCount >= lastTargetCount || currentAdLoader?.isLoading == false) deliverResult(callback)
    }

    private fun onAdditionalAdLoaded(callback: Callback, nativeAd: NativeAd) {
        // Appends to the ads already cached, so the delivered list holds the earlier ads plus the
        // new ones.
        cachedAds.add(nativeAd)
        currentLoadedCount++
        Logger.tag("TemplateNativeAdLoader")
            .info("Additional ad loaded, count=$currentLoadedCount/$lastTargetCount, total=${cachedAds.size}")
        if (currentLoadedCount >= lastTargetCount || currentAdLoader?.isLoading == false) deliverResult(callback)
    }

    private fun deliverResult(callback: Callback) {
        isLoadingMore = false
        // The result reflects the whole cache, so an additional load where every request fails
        // still reports success when earlier ads exist.
        if (cachedAds.isEmpty()) {
            callback.onFailure("All ads failed to load")
        } else {
            Logger.tag("TemplateNativeAdLoader").info("Load complete, ${cachedAds.size} ads cached")
            callback.onSuccess(cachedAds.toList())
        }
    }

    private fun isCacheValid(adUnitId: String): Boolean {
        if (cachedAds.isEmpty()) return false
        if (cachedAdUnitId != adUnitId) return false
        // With a 1-hour TTL, an age of 3,599,999 ms is valid and 3,600,000 ms is expired.
        val age = System.currentTimeMillis() - cacheTimestamp
        val isValid = age < CACHE_TTL_MS
        if (!isValid) {
            val ageSeconds = age / 1000
            Logger.tag("TemplateNativeAdLoader").info("Cache expired after ${ageSeconds}s")
        }
        return isValid
    }

    private fun clearCachedAds() {
        if (cachedAds.isNotEmpty()) {
            Logger.tag("TemplateNativeAdLoader").info("Clearing ${cachedAds.size} cached ads")
            for (ad in cachedAds) ad.destroy()
            cachedAds.clear()
        }
        // Reset even when the list was already empty, so the next load stamps a new start time.
        cacheTimestamp = 0L
    }

    /**
     * The running request is not cancelled; bumping the generation makes its callbacks be ignored
     * and late ads destroyed. Loaded config is kept.
     */
    fun destroy() {
        clearCachedAds()
        isLoadingMore = false
        currentLoadedCount = 0
        lastTargetCount = 0
        cachedAdUnitId = ""
        loadGeneration++
        currentAdLoader = null
        Logger.tag("TemplateNativeAdLoader").info("Destroyed all ads and reset state")
    }
}
