/*
 * Starts its work as soon as it is created. It refreshes subscriptions, records whether the locale
 * is zh-CN, and requests the splash advertisement from the endpoint that matches the locale. A
 * successful response is compared with the stored advertisement; if ShowStore or Zone differs,
 * liked templates, template categories and RxCache are cleared. The new zone and advertisement are
 * then saved, and the interceptor's zone is updated. execute writes each Async stage into
 * launchRequest, which SplashActivity observes.
 */
package com.fendevan.flow.ui.splash

import app.splash.SplashAdvertisementStore
import android.content.Context
import com.fendevan.common.component.api.LaunchApi
import app.common.CommonApplication
import com.fendevan.flow.ui.premium.PremiumManager
import com.fendevan.template.component.database.OnlineTemplateDatabase
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.ui.rxcache.RxCache
import devlog.DevLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import locale.LocaleUtil
import app.logging.LogManager
import account.ClientParamsInterceptor
import app.prefs.DevicePreferences
import app.settings.VideoEditorPrefs

class SplashViewModel(
    state: SplashState,
    launchApi: LaunchApi,
    context: Context,
    editorPreferences: VideoEditorPrefs,
    private val devicePreference: DevicePreferences,
    private val launchAppManager: SplashAdvertisementStore,
    private val premiumManager: PremiumManager,
    private val frClientInfoInterceptor: ClientParamsInterceptor
) : UiEffectViewModel<SplashState>(state) {
    private val logger = LogManager.getInstance()
        .getLogger("SplashViewModel")

    /**
     * Builds this view model through the application's Dagger viewModelFactories.
     */
    companion object :
        DaggerMvRxViewModelFactory<SplashViewModel, SplashState>(
            SplashViewModel::class.java,
            { CommonApplication.instance.viewModelFactories }
        )

    init {
        logStateChanges()
        viewModelScope.launch {
            premiumManager.refreshSubscriptions()
        }

        editorPreferences.setLocaleCn(LocaleUtil.isZhCN(context))
        // The timeout sits after the one-second delay, so the delay counts toward the five
        // seconds. A response that takes 4.5 s arrives at 5.5 s and fails with a timeout.
        val launch =
            (if (LocaleUtil.isZhCN(context)) launchApi.getSplashAdCN() else launchApi.getSplashAd())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS)
                .map {
                    // An unsuccessful response or null data becomes an error, so launchRequest
                    // ends as Fail and the activity still navigates.
                    if (it.isSuccess && it.data != null) {
                        it.data!!
                    } else {
                        throw IllegalStateException("")
                    }
                }.doOnNext {
                    DevLog.log("doOnNext")
                    // The stored advertisement is read before saveAdvertisement replaces it below.
                    // Saving first would make this comparison always equal.
                    val showStore = launchAppManager.getAdvertisement().ShowStore
                    val zone = launchAppManager.getAdvertisement().Zone
                    if (showStore != it.ShowStore || zone != it.Zone) {
                        // The clearing runs in a coroutine that nothing waits on, so it can finish
                        // after the new advertisement is saved.
                        viewModelScope.launch {
                            logger.log("showStore or zone changed, refresh cache $showStore ${it.ShowStore}  $zone ${it.Zone}")
                            val database = OnlineTemplateDatabase.getInstance(context)
                            database.likeTemplateDao()
                                .deleteAll()
                            OnlineTemplateDatabase.getInstance(context)
                                .templateCategoryChildDao()
                                .deleteAll()
                            RxCache.instance.clear()
                        }
                    }
                    devicePreference.launchappZone = it.Zone
                    launchAppManager.saveAdvertisement(it)

                    // Called only after the new zone has been written to launchappZone.
                    frClientInfoInterceptor.updateZone()
                }

        // Each stage (Loading, then Success or Fail) is copied into launchRequest in turn.
        launch.execute {
            DevLog.log("execute $it")
            copy(launchRequest = it)
        }
    }
}
