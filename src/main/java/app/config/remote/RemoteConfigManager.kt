/*
 * Reads Firebase Remote Config values and turns them into typed settings for analytics gating,
 * AdMob placements, app rating and feature flags. Every read goes through getBooleanValue or
 * getStringValue, which return false or an empty string outside the main process, so other
 * processes only ever get the fallback values. JSON-valued keys are parsed with one shared Gson on
 * every call, and empty or malformed JSON yields a default-constructed config object. Call
 * initRemoteConfig early; until its fetch activates, Firebase serves the registered XML defaults
 * or values activated earlier.
 */
package app.config.remote

import com.google.android.gms.tasks.Task
import android.text.TextUtils
import app.core.MediaApplication
import logging.Logger
import app.common.CommonApplication
import com.fendevan.common.R
import com.fendevan.common.component.remoteconfig.AdMobAppOpenConfig
import com.fendevan.common.component.remoteconfig.AdMobBannerInCreationKitConfig
import com.fendevan.common.component.remoteconfig.AdMobBannerInEditorConfig
import com.fendevan.common.component.remoteconfig.AdMobBannerInExportConfig
import com.fendevan.common.component.remoteconfig.AdMobConfig
import com.fendevan.common.component.remoteconfig.AdMobInterstitialConfig
import com.fendevan.common.component.remoteconfig.AdMobNativeInTemplateListConfig
import com.fendevan.common.component.remoteconfig.AnalyticsItemConfig
import com.fendevan.common.component.remoteconfig.AppRateConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.logging.LogManager

object RemoteConfigManager {
    private val logger = LogManager.getInstance().getLogger("RemoteConfigManager")

    // Remote config values are only read in the main process.
    private val enabledLazy = lazy {
        // Computed on first access and then cached for the life of the process, so
        // CommonApplication.instance must already be set when the first value is read.
        CommonApplication.instance.isMainProcess
    }
    /**
     * Resolved when this object is first initialised, so MediaApplication.getInstance2() must be
     * ready before any member here is touched.
     */
    private val gson: Gson = MediaApplication.getInstance2().lazyNumberGson

    private fun isEnabledByApp(): Boolean {
        return enabledLazy.value
    }

    /**
     * The subclass keeps the full generic map type at runtime, which Gson needs to build
     * AnalyticsItemConfig values instead of untyped maps.
     */
    private class AnalyticsConfigTypeToken : TypeToken<HashMap<String, AnalyticsItemConfig>>()

    /**
     * Posting is allowed by default. When the AnalyticsConfig JSON lists the category, an entry
     * for the action in its events map wins; otherwise the category's enabled flag decides. For
     * example, a category with enabled false and events {click: true} gives true for click and
     * false for any other action, while an unlisted category gives true. Any exception during
     * parsing or lookup leaves the result true.
     */
    fun checkEventEnabled(category: String, action: String): Boolean {
        val analyticsConfig = getStringValue("AnalyticsConfig")
        Logger.log("analyticsConfig $analyticsConfig")
        var canPost = true
        if (analyticsConfig.isNotEmpty()) {
            runCatching {
                val type = AnalyticsConfigTypeToken().type
                val map: HashMap<String, AnalyticsItemConfig> = gson.fromJson(analyticsConfig, type)
                val itemConfig = map[category]
                itemConfig?.let {
                    val eventEnabled = it.events[action]
                    if (eventEnabled != null) {
                        canPost = eventEnabled
                    } else {
                        canPost = it.enabled
                    }
                }
            }
        }
        logger.debug("checkEventEnable--->,category:$category,action:$action,canPost:$canPost")
        return canPost
    }

    /**
     * Unlike the fetchers below, this one skips parsing an empty string and prints parse
     * exceptions; both cases return a default AdMobConfig.
     */
    fun fetchAdMobConfig(): AdMobConfig {
        var info = AdMobConfig()
        val adMobJson = getStringValue("AdMob")
        Logger.log("admob $adMobJson")
        if (!TextUtils.isEmpty(adMobJson)) {
            try {
                info = gson.fromJson(adMobJson, AdMobConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return info
    }

    /**
     * For empty JSON (a non-main process or an unset key), Gson returns null; malformed JSON
     * throws. runCatching and the elvis turn both cases into a default AdMobAppOpenConfig, and the
     * fetchers below use the same fallback.
     */
    fun fetchAdMobAppOpenConfig(): AdMobAppOpenConfig {
        val json = getStringValue("AdMobAppOpen")
        logger.debug("AdMobAppOpen $json")
        return runCatching { gson.fromJson(json, AdMobAppOpenConfig::class.java) }.getOrNull() ?: AdMobAppOpenConfig()
    }

    fun fetchAdMobNativeInTemplateListConfig(): AdMobNativeInTemplateListConfig {
        val json = getStringValue("AdMobNativeInTemplateList")
        logger.debug("AdMobNativeInTemplateList $json")
        return runCatching { gson.fromJson(json, AdMobNativeInTemplateListConfig::class.java) }.getOrNull() ?: AdMobNativeInTemplateListConfig()
    }

    fun fetchAdMobInterstitialConfig(): AdMobInterstitialConfig {
        val json = getStringValue("AdMobInterstitial")
        logger.debug("AdMobInterstitial $json")
        return runCatching { gson.fromJson(json, AdMobInterstitialConfig::class.java) }.getOrNull() ?: AdMobInterstitialConfig()
    }

    fun fetchAdMobBannerInEditorConfig(): AdMobBannerInEditorConfig {
        val json = getStringValue("AdMobBannerInEditor")
        logger.debug("AdMobBannerInEditor $json")
        return runCatching { gson.fromJson(json, AdMobBannerInEditorConfig::class.java) }.getOrNull() ?: AdMobBannerInEditorConfig()
    }

    fun fetchAdMobBannerInExportConfig(): AdMobBannerInExportConfig {
        val json = getStringValue("AdMobBannerInExport")
        logger.debug("AdMobBannerInExport $json")
        return runCatching { gson.fromJson(json, AdMobBannerInExportConfig::class.java) }.getOrNull() ?: AdMobBannerInExportConfig()
    }

    fun fetchAdMobBannerInCreationKitConfig(): AdMobBannerInCreationKitConfig {
        val json = getStringValue("AdMobBannerInCreationKit")
        logger.debug("AdMobBannerInCreationKit $json")
        return runCatching { gson.fromJson(json, AdMobBannerInCreationKitConfig::class.java) }.getOrNull() ?: AdMobBannerInCreationKitConfig()
    }

    /**
     * Always false outside the main process, whatever Firebase holds.
     */
    fun isAdMobEnabled(): Boolean {
        return getBooleanValue("AdMobEnabled")
    }

    /**
     * Reads and parses the JSON again on every call, so each of the three app-rate accessors pays
     * that cost separately.
     */
    private fun fetchAppRateConfig(): AppRateConfig {
        val json = getStringValue("android_apprate")
        logger.debug("android_apprate $json")
        return runCatching { gson.fromJson(json, AppRateConfig::class.java)}.getOrNull() ?: AppRateConfig()
    }

    val appRateIntervalDays2 : Int
        get() {
            // A missing config or a null field gives 30 days.
            return fetchAppRateConfig().appRateIntervalDays ?: 30
        }

    fun isGiphyEnabled(): Boolean {
        return getBooleanValue("enableGiphy")
    }

    val appRateLikeIntervalDays2: Int
        get() {
            return fetchAppRateConfig().appRateLikeIntervalDays ?: 30
        }

    fun shouldShowGoogleAppRate() : Boolean {
        // False unless the parsed config sets it explicitly.
        return fetchAppRateConfig().showGoogleAppRate ?: false
    }

    /**
     * In the main process this is the activated value, or before activation the registered XML
     * default or Firebase's static false.
     */
    fun getBooleanValue(key: String): Boolean {
        return if (isEnabledByApp()) {
            FirebaseRemoteConfig.getInstance().getBoolean(key)
        } else false
    }

    /**
     * Returns an empty string outside the main process, which every JSON reader in this object
     * treats as no config.
     */
    fun getStringValue(key: String): String {
        return if (isEnabledByApp()) {
            FirebaseRemoteConfig.getInstance().getString(key)
        } else ""
    }

    /**
     * Fetched values are cached for at least 3600 seconds, so calls within that hour reuse them
     * instead of going to the network. Reads made before the fetch completes see the registered
     * defaults or values activated earlier.
     */
    fun initRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean?> -> onFetchComplete(task) }
    }

    /**
     * Only logs. The result is true when fetched values were newly activated, and a failed fetch
     * leaves the earlier values in effect.
     */
    private fun onFetchComplete(task: Task<Boolean?>) {
        if (task.isSuccessful) {
            val updated = task.result
            Logger.log("FirebaseRemoteConfig params updated: $updated")
        } else {
            Logger.log("FirebaseRemoteConfig fetch failed")
        }
    }
}
