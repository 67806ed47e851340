/*
 * Decides whether ads may run, gathers consent, starts Google Mobile Ads, and loads app-open,
 * interstitial and native ads. A caller starts with loadAds, which refreshes remote config and
 * checks isAdsAllowed. It then goes through ConsentManager and MobileAds.initialize, whose
 * callback sets adsInitialized, reports to the AdInitListener and preloads an interstitial.
 * Separately, each process ON_START tries to show a cached app-open ad, or loads one when none is
 * fresh. Every ad load returns early while adsInitialized is false, so loadAds must succeed first.
 */
package ads2

import router.ServiceLocator
import app.dallator.PremiumGate
import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.fendevan.common.component.remoteconfig.AdMobAppOpenConfig
import com.fendevan.common.component.remoteconfig.AdMobInterstitialConfig
import com.fendevan.core.util.ConstantFlags
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import app.config.remote.RemoteConfigManager
import app.splash.SplashAdvertisementStore
import app.preference.AdsPreferences
import app.prefs.DebugPreferences
import tracking.ActivityTracker
import app.logging.LogManager
import logging.Logger
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Construction registers this instance with the process lifecycle and an ActivityTracker, so each
 * new instance adds its own observers.
 */
class AdsManager(
    private val context: Context,
    private val launchAppManager: SplashAdvertisementStore,
    private val adPreference: GoogleAdPreference,
    private val debugPreference: DebugPreferences,
) : LifecycleObserver {

    /**
     * Weak so the stored activity is not kept alive by it; the tracker leaves it unchanged while
     * isShowingAd is true.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * Set only by onAdsInitialized: true once at least one adapter reports READY.
     */
    private var adsInitialized = false
    /**
     * Remote-config switch copied by loadAds; before the first call it is false, so isAdsAllowed
     * is false unless debug is on.
     */
    private var adsAllowed = false
    private var isInForeground = false
    /**
     * Raised just before an app-open show and lowered on dismissal, show failure or a lost
     * activity; while raised it blocks a second show.
     */
    private var isShowingAd = false

    private var appOpenAd: AppOpenAd? = null

    /**
     * Epoch millis when the cached app-open ad loaded, used for the four-hour freshness check,
     * unlike adPreference.lastOpenAdTime, which records when an ad was shown.
     */
    private var lastAppOpenAdTime: Long = 0

    private var interstitialAd: InterstitialAd? = null
    private var isInterstitialLoading = false

    private val logger = LogManager.getInstance().getLogger("GoogleAdsManager")
    private var appOpenConfig = AdMobAppOpenConfig()
    private var interstitialConfig = AdMobInterstitialConfig()

    /**
     * Fetched from ServiceLocator on first use, which is the first isAdsAllowed call made with
     * debug off.
     */
    private val premiumStatus by lazy {
        createPremiumChecker()
    }
    /**
     * Lazily obtained AdsPreferences, read only for the debug-time switch in isIntervalElapsed.
     */
    private val consentManager by lazy {
        createConsentManager(context)
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        ActivityTracker(context).register(object : ActivityTracker.Callback {
            override fun onActivityChanged(activity: Activity) {
                if (isShowingAd.not()) {
                    currentActivity = WeakReference(activity)
                }
            }
        })
    }

    /**
     * The process ON_CREATE comes once per process, so appOpenCount counts process launches, which
     * the show rules compare with minimumAppLaunchCount.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.d("onCreate")
        adPreference.incrementAppOpenCount()
    }

    /**
     * Each return to the foreground tries to show an app-open ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isInForeground = true
        showAppOpenAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isInForeground = false
    }

    @Synchronized
    fun loadAds(activity: Activity, listener: AdInitListener) {
        val remoteConfig = RemoteConfigManager
        adsAllowed = remoteConfig.isAdMobEnabled()
        appOpenConfig = remoteConfig.fetchAdMobAppOpenConfig()
        interstitialConfig = remoteConfig.fetchAdMobInterstitialConfig()

        if (isAdsAllowed().not()) {
            listener.onFailure("Ads is not allowed")
            listener.onFinish()
            return
        }

        if (adsInitialized) {
            listener.onSuccess()
            listener.onFinish()
            return
        }

        initializeAds(activity, listener)
    }

    private fun showAppOpenAd() {
        // Needs a tracked activity, no show in progress and shouldShowAppOpen passing.
        if (currentActivity != null && !isShowingAd && shouldShowAppOpen()) {
            val isAppOpenAvailable = isAppOpenAdFresh()
            // Without a fresh ad this start only begins a load; the loaded ad can be shown on a
            // later ON_START.
            if (!isAppOpenAvailable) {
                loadAppOpenAd()
                return
            }

            // Set before showing; dismissal and show failure both drop the used ad and preload the
            // next one.
            appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    loadAppOpenAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    logger.info("onAdFailedToShowFullScreenContent $adError")
                    appOpenAd = null
                    isShowingAd = false
                    loadAppOpenAd()
                }

                override fun onAdShowedFullScreenContent() {
                    logger.info("onAdShowedFullScreenContent")
                    // The stored show time feeds the interval check in shouldShowAppOpen.
                    adPreference.setLastOpenAdTime(Date().time)
                }
            })

            isShowingAd = true
            Logger.d("currentActivity $currentActivity  $isInForeground")

            // The weak reference may have been cleared; then the flag is lowered and nothing is
            // shown.
            val activity = currentActivity?.get() ?: run {
                isShowingAd = false
                return
            }
            if (isInForeground) {
                appOpenAd?.show(activity)
            }
        }
    }

    /**
     * Uses a new ConsentManager for this activity. The first run, gated by the stored clear_tc_v3
     * flag, removes IABTCF preference keys and resets the UMP consent information; later runs skip
     * this step.
     */
    private fun initializeAds(activity: Activity, listener: AdInitListener) {
        val consentManager = ConsentManager(activity)

        if (!adPreference.isTcDataCleared()) {
            clearIabTcfPrefs(activity.applicationContext)
            adPreference.setTcDataCleared(true)
            consentManager.reset2()
        }

        consentManager.gatherConsent { consentGranted ->
            onConsentResult(activity, listener, consentGranted)
        }
    }

    private fun onConsentResult(activity: Activity, listener: AdInitListener, consentGranted: Boolean) {
        if (consentGranted) {
            initializeMobileAds(activity, listener)
        } else {
            listener.onFailure("User data consent could't be requested.")
            listener.onFinish()
        }
    }

    /**
     * adsInitialized becomes true when any adapter's state name is READY, e.g. {A: NOT_READY, B:
     * READY} gives true. On failure the message is the first adapter's description, else its state
     * name, else a fixed text. onFinish follows in both branches.
     */
    private fun onAdsInitialized(listener: AdInitListener, initializationStatus: InitializationStatus) {
        logger.info("initialize $initializationStatus")
        adsInitialized = initializationStatus.adapterStatusMap.values.any { it.initializationState.name == "READY" }
        if (adsInitialized) {
            // Ads play muted app-wide from here, and success also preloads an interstitial.
            MobileAds.setAppMuted(true)
            listener.onSuccess()
            loadInterstitialAd()
        } else {
            listener.onFailure(initializationStatus.adapterStatusMap.entries
                .firstOrNull()?.value?.let { it.description ?: it.initializationState?.name } ?: "Ads initialization fail.")
        }
        listener.onFinish()
    }

    private fun createConsentManager(context: Context): AdsPreferences {
        return AdsPreferences.getInstance(context)
    }

    /**
     * Matches the prefix in any case and skips the edit when nothing matches.
     */
    private fun clearIabTcfPrefs(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val keysToRemove = prefs.all.keys.filter { it.startsWith("IABTCF", ignoreCase = true) }
        if (keysToRemove.isNotEmpty()) {
            prefs.edit().apply {
                keysToRemove.forEach { remove(it) }
                apply()
            }
        }
    }

    /**
     * Loads only when the show rules pass, no fresh ad is cached and the SDK is started. Failures
     * are only logged; the next try comes from a later ON_START or a dismissal.
     */
    private fun loadAppOpenAd() {
        if (shouldShowAppOpen()) {
            if (isAppOpenAdFresh()) return

            if (adsInitialized == false) {
                return
            }

            val adRequest = AdRequest.Builder().build()

            AppOpenAd.load(
                context,
                "ca-app-pub-0000000000000000/1111111111",
                adRequest,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        logger.info("onAdLoaded")
                        lastAppOpenAdTime = Date().time
                        appOpenAd = ad
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        logger.error("onAdFailedToLoad $loadAdError")
                    }
                },
            )
        }
    }

    /**
     * Requires a started SDK and either the interstitial rules or debug mode.
     */
    private fun loadInterstitialAd() {
        if (adsInitialized == false) {
            return
        }

        val show = (shouldShowInterstitial() || debugPreference.isDebugEnabled())
        if (!show) {
            return
        }

        // At most one cached or in-flight interstitial at a time.
        val shouldLoadAd = interstitialAd == null && !isInterstitialLoading
        if (!shouldLoadAd) return

        isInterstitialLoading = true

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, "ca-app-pub-0000000000000000/2222222222", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                isInterstitialLoading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isInterstitialLoading = false
                interstitialAd = null
            }
        })
    }

    /** Hears whether a native ad arrived for an activity's ad slot. */
    interface RequestAdsListener {
        fun onSuccess(success: Boolean, ad: NativeAd?)
    }

    /**
     * Loads one native ad for an activity's ad slot (the editor's). Before the ads SDK is
     * initialised nothing is loaded and the listener hears a failure.
     */
    fun requestAds(activity: Activity, listener: RequestAdsListener) {
        if (!adsInitialized) {
            listener.onSuccess(false, null)
            return
        }
        // One native ad per request; success and load failure both reach the listener, success
        // with the ad.
        AdLoader.Builder(activity, "ca-app-pub-0000000000000000/3333333333")
            .forNativeAd { ad -> listener.onSuccess(true, ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.onSuccess(false, null)
                }
            })
            .build()
            .loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * The cast throws ClassCastException if the located object is not a PremiumGate.
     */
    private fun createPremiumChecker(): PremiumGate {
        val factory = ServiceLocator.of(PremiumGate::class.java)
        return factory.get() as PremiumGate
    }

    /**
     * All three must hold: config enabled, interval elapsed since the stored interstitial time,
     * and launch count at least the minimum. E.g. interval 5 with the last one 4 minutes ago gives
     * false.
     */
    private fun shouldShowInterstitial(): Boolean {
        if (isAdsAllowed().not()) {
            return false
        }

        val shouldShow = interstitialConfig.enabled && isIntervalElapsed(
            numMins = interstitialConfig.interval,
            lastTime = adPreference.lastInterstitialAdTime,
        ) && adPreference.appOpenCount >= interstitialConfig.minimumAppLaunchCount
        return shouldShow
    }

    /**
     * Debug returns true before the init check, yet loadAppOpenAd still refuses to load before
     * init. E.g. minimumAppLaunchCount 3 with appOpenCount 2 gives false whatever the interval.
     */
    private fun shouldShowAppOpen(): Boolean {
        // Always show ad when debug mode is enabled.
        if (debugPreference.isDebugEnabled()) {
            return true
        }

        // Don't show ad if Ads are not initialized.
        if (adsInitialized == false) {
            return false
        }

        // Don't show ad if user is not entitled to Ads.
        if (isAdsAllowed() == false) {
            return false
        }

        // Don't show ad if it has not been requested from remote.
        val shouldShow = appOpenConfig.enabled && isIntervalElapsed(
            numMins = appOpenConfig.interval,
            lastTime = adPreference.lastOpenAdTime,
        ) && adPreference.appOpenCount >= appOpenConfig.minimumAppLaunchCount

        return shouldShow
    }

    /**
     * Fresh means cached and loaded under 4 hours (14,400,000 ms) ago; an ad loaded 5 hours ago
     * (18,000,000 ms) is stale and gets replaced.
     */
    private fun isAppOpenAdFresh(): Boolean {
        return appOpenAd != null && isWithinHours(4, lastAppOpenAdTime)
    }

    /**
     * Sets test device IDs on the global request configuration before initialize, so later ad
     * requests carry them.
     */
    private fun initializeMobileAds(activity: Activity, listener: AdInitListener) {
        MobileAds.getRequestConfiguration().toBuilder().run {
            setTestDeviceIds(
                listOf(
                    "43B95E2B079251EF862A261585C12ABF",
                    "E03CAB8FB88A306E2DC7DD70B496C6A5",
                    "C7A1393C6764BBAF616883A63F85AF19",
                    "F35F3EA76DD0765D800A0B23E93522E8",
                ),
            )
            val configuration = build()
            MobileAds.setRequestConfiguration(configuration)
        }

        MobileAds.initialize(activity) { onAdsInitialized(listener, it) }
    }

    /**
     * Debug wins over premium; premium users get no ads. Otherwise adsAllowed must be true and,
     * when ConstantFlags.prodBooleanFlag is set, the splash advertisement's GoogleADEnabled must
     * equal 1.
     */
    fun isAdsAllowed(): Boolean {
        if (debugPreference.isDebugEnabled()) {
            return true
        }
        if (premiumStatus.isPremium()) {
            return false
        }

        return (!ConstantFlags.prodBooleanFlag || (launchAppManager.getAdvertisement().GoogleADEnabled == 1)) && adsAllowed
    }

    /**
     * True when lastTime is less than numHours × 3,600,000 ms before now.
     */
    private fun isWithinHours(numHours: Int, lastTime: Long): Boolean {
        val diff: Long = Date().time - lastTime
        val maxDiff: Long = (numHours * 3600000).toLong()
        return diff < maxDiff
    }

    /**
     * With the debug-time switch on, the interval is 3 minutes whatever numMins says. Otherwise
     * numMins 30 needs 1,800,000 ms; a stored time of 0 (never shown) passes.
     */
    private fun isIntervalElapsed(numMins: Int, lastTime: Long): Boolean {
        val diff: Long = Date().time - lastTime
        val ms: Long
        if (consentManager.isDebugTimeEnabled()) {
            ms = TimeUnit.MINUTES.toMillis(3)
            return diff >= ms
        }
        ms = (numMins * 60000).toLong()
        return diff >= ms
    }

    fun isAdsInitialized(): Boolean {
        return adsInitialized
    }
}
