/*
 * Keeps one splash advertisement, cached as JSON in shared preferences. Construction reads the
 * cache, applies it and starts a network refresh. Applying an advertisement does three things: it
 * replaces the RetrofitUrlManager domain map with the advertisement's apiDomainList, stores its
 * Zone in DevicePreferences, and asks the client-params interceptor to update. A successful fetch
 * notifies callbacks, then saves and applies the new value. A failed fetch notifies callbacks with
 * the current value instead. A read/write lock guards the advertisement and the loaded flag.
 */
package app.launch

import android.content.Context
import account.ClientParamsInterceptor
import app.permission.DeviceHelper
import app.prefs.DevicePreferences
import prefs.orientation.BasePreferences
import app.util.ObserverSet
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * 广告数据请求 & 管理
 */
class SplashAdRepository constructor(
    private val gson: Gson,
    private val context: Context,
    private val launchApi: LaunchApi,
    private val clientInfoInterceptor: ClientParamsInterceptor,
    private val devicePreference: DevicePreferences
) : BasePreferences(context, "launch_app") {

    /**
     * It starts out disposed, so the first fetch sends a request. While a request is in flight
     * further fetches do nothing; once the request ends it reports disposed again.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * Set only after the cache has been read and the first fetch has started.
     */
    private var loaded: Boolean = false

    private var advertisement: SplashAdvertisement? = null

    interface Callback {

        fun onAdvertisement(advertisement: SplashAdvertisement)
    }

    private val callbacks = ObserverSet<Callback>()

    private val lock = ReentrantReadWriteLock()

    init {
        loadFromCache()
    }

    /**
     * The outer check skips the lock once loading is done. The inner check stops a thread that
     * waited on the lock from reading the cache and fetching again.
     */
    private fun loadFromCache() {
        if(!loaded) {
            lock.writeLock().lock()
            try{
                if(!loaded) {
                    val json = preferences.getString(KEY_ADVERTISEMENT, null)
                    if (json != null) {
                        val advertisement =
                            gson.fromJson<SplashAdvertisement>(json, AdvertisementTypeToken().type)
                        this.advertisement = advertisement
                    }
                    // Runs even when nothing is cached, so the domain map is cleared and the zone
                    // is set to null.
                    applyAdvertisement()
                    fetchAdvertisement()
                    loaded = true
                }
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    private class AdvertisementTypeToken: TypeToken<SplashAdvertisement>()

    private fun saveAdvertisement(advertisement: SplashAdvertisement) {
        lock.writeLock().lock()
        try {
            val json = gson.toJson(advertisement)
            // commit writes synchronously while the write lock is still held.
            editor.putString(KEY_ADVERTISEMENT, json).commit()
            this.advertisement = advertisement
        } finally {
            lock.writeLock().unlock()
        }
        /**
         * Called after the lock is released; applyAdvertisement reads the field without locking.
         */
        applyAdvertisement()
    }

    private fun applyAdvertisement() {
        // Clearing first drops any domain that is missing from the new list. Entries with an empty
        // serviceName or domain are skipped.
        RetrofitUrlManager.getInstance().clearAllDomain()
        advertisement?.apiDomainList?.forEach {
            if (it.serviceName.isNotEmpty() && it.domain.isNotEmpty()) {
                RetrofitUrlManager.getInstance().putDomain(it.serviceName, it.domain)
            }
        }
        val zone = advertisement?.Zone
        devicePreference.launchappZone = zone
        clientInfoInterceptor.updateZone()
    }

    fun fetchAdvertisement() {
        if(disposable.isDisposed) {
            // The device region decides which endpoint is requested.
            val observable: Observable<ApiResponse<SplashAdvertisement>> = if (DeviceHelper.isChinaRegion(context)) {
                launchApi.getSplashAdCN()
            } else {
                launchApi.getSplashAd()
            }
            // delay holds the response for one second. The 5-second timeout starts at
            // subscription, so that second counts toward it.
            disposable = observable.delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS)
                .map {
                    // An unsuccessful response or null data becomes an error, which goes to the
                    // error branch.
                    if (it.isSuccess() && it.data != null) {
                        it.data!!
                    } else {
                        throw IllegalStateException("")
                    }
                }
                .subscribe({
                    // Callbacks see the new value before it is saved and applied.
                    callbacks.forEach { callback -> callback.onAdvertisement(it) }
                    saveAdvertisement(it)
                }, {
                    // On any error, including a timeout, callbacks receive the cached
                    // advertisement or an empty default.
                    callbacks.forEach { callback ->
                        callback.onAdvertisement(getAdvertisement())
                    }
                })
        }
    }

    /**
     * Loads the cache if needed and never returns null; when nothing is cached it returns a fresh
     * SplashAdvertisement.
     */
    fun getAdvertisement(): SplashAdvertisement {
        if(!loaded){
            loadFromCache()
        }
        lock.readLock().lock()
        try {
            return advertisement ?: SplashAdvertisement()
        } finally {
            lock.readLock().unlock()
        }
    }

    /**
     * Callbacks receive only fetch outcomes, not the cached value at the moment they register.
     */
    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    companion object {

        private const val KEY_ADVERTISEMENT = "KEY_ADVERTISEMENT"
    }
}
