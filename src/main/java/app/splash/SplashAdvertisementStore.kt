/*
 * Persists one splash advertisement as JSON in the "launch_app" preferences and keeps it in memory
 * behind a read-write lock. The JSON is parsed once, starting from init. Saving also rebuilds the
 * Retrofit URL manager's domain table from the advertisement's API domains.
 */
package app.splash

import android.content.Context
import com.fendevan.common.model.SplashAdvertisement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import prefs.orientation.BasePreferences
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

class SplashAdvertisementStore(private val gson: Gson, context: Context) :
    BasePreferences(context, "launch_app") {

    companion object {
        private const val KEY_ADVERTISEMENT = "KEY_ADVERTISEMENT"
    }

    private var advertisement: SplashAdvertisement? = null
    private var loaded = false
    private val lock = ReentrantReadWriteLock()

    init {
        loadAdvertisement()
    }

    /**
     * Double-checked loading: the unlocked check skips the lock once loaded, and the recheck under
     * the write lock makes only one thread parse.
     */
    private fun loadAdvertisement() {
        if (loaded) {
            return
        }
        lock.writeLock().withLock {
            if (loaded) {
                return
            }
            preferences().getString(KEY_ADVERTISEMENT, null)?.let {
                advertisement = gson.fromJson<SplashAdvertisement>(
                    it,
                    object : TypeToken<SplashAdvertisement>() {

                    }.type
                )
            }
            loaded = true
        }
    }

    /**
     * When nothing is stored, or parsing gives null, a new empty SplashAdvertisement is returned
     * each time.
     */
    fun getAdvertisement(): SplashAdvertisement {
        if (!loaded) {
            loadAdvertisement()
        }
        lock.read {
            return advertisement ?: SplashAdvertisement()
        }
    }

    /**
     * commit writes synchronously before the in-memory value changes, both under the write lock.
     * Afterwards all domains are cleared and re-added outside the lock, skipping entries whose
     * service name or domain is empty.
     */
    fun saveAdvertisement(splashAdvertisement: SplashAdvertisement) {
        lock.writeLock().withLock {
            val json = gson.toJson(splashAdvertisement)
            editor().putString(KEY_ADVERTISEMENT, json).commit()
            advertisement = splashAdvertisement
        }

        RetrofitUrlManager.getInstance().clearAllDomain()

        splashAdvertisement.apiDomainList.forEach { apiDomain ->
            if (apiDomain.serviceName.isNotEmpty() && apiDomain.domain.isNotEmpty()) {
                RetrofitUrlManager.getInstance().putDomain(apiDomain.serviceName, apiDomain.domain)
            }
        }
    }

}
