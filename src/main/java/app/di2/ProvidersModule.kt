/*
 * Builds the shared objects the app asks for: the application context, the editor preferences, two
 * tracker objects, a toast helper, a billing navigator and a Gson instance. Each method builds or
 * fetches its object on every call, and the module itself holds no state. The billing navigator
 * gets a MessageLogger adapter around a Kotlin lazy, so the named logger from LoggerFactory is
 * only looked up when the first billing message is logged.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.anim.ToastHelper
import app.billing.CreditNavigator
import app.billing.MessageLogger
import app.core.MediaApplication
import app.events.EventTracker
import app.log.Logger
import app.logfactory.LoggerFactory
import app.logging.AppLog
import app.prefs2.VideoEditorPrefs
import app.tracking.AnalyticsTrackerImpl
import app.tracking.Tracker
import com.fendevan.common.model.GsonAdaptersModel
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.baidumap.GsonAdaptersBaidumap
import com.fendevan.common.model.account.ins.GsonAdaptersIns
import com.fendevan.common.model.account.weibo.GsonAdaptersWeibo
import com.fendevan.common.model.account.wx.GsonAdaptersWx
import com.fendevan.common.model.feedback.GsonAdaptersFeedback
import com.fendevan.common.utils.StringDecodeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class ProvidersModule {
    /**
     * Forwards each billing message to a Logger that is resolved on the first log call; Kotlin's
     * lazy then caches it, so later messages reuse that same Logger.
     */
    private class BillingLoggerAdapter(private val lazyLogger: Lazy<Logger>) : MessageLogger {
        private var enabled = true

        override fun log(message: String) {
            unwrapLazy(lazyLogger).log(message)
        }
    }

    fun provideStore(context: Context): ToastHelper {
        return ToastHelper.get(context)
    }

    fun provideLogger(context: Context): CreditNavigator {
        // A new lazy and a new navigator are created on each call, so every navigator resolves its
        // own logger on first use.
        val lazy = lazy { createBillingLogger() }
        val navigator = CreditNavigator(context, "YOUR_PLAY_BILLING_LICENSE_KEY")
            .logger(BillingLoggerAdapter(lazy))
        return navigator
    }

    fun provideAppContext(application: Application): Context {
        return application.applicationContext
    }

    fun provideEditorPreferences(): VideoEditorPrefs {
        // Reads the preferences through MediaApplication.getApplication() rather than any Context
        // passed in.
        return MediaApplication.getApplication().getCacheManager()
    }

    fun provideStorage(context: Context): EventTracker {
        return AnalyticsTracker(context)
    }

    /**
     * The generated adapter factories are chained into one StringDecodeTypeAdapterFactory, which
     * is the only factory registered on the builder; a new Gson is built on every call.
     */
    fun provideGson(): Gson {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(
                StringDecodeTypeAdapterFactory().registerFactory(GsonAdaptersModel())
                    .registerFactory(GsonAdaptersWeibo())
                    .registerFactory(GsonAdaptersWx())
                    .registerFactory(GsonAdaptersIns())
                    .registerFactory(GsonAdaptersFeedback())
                    .registerFactory(GsonAdaptersBaidumap())
                    .registerFactory(GsonAdaptersAccount())
            )
            .create()
        // Logging the hash code shows in debug output whether callers got the same Gson or
        // separate ones.
        AppLog.debug("GSON>> provideGson, gson: %1\$s", gson.hashCode())
        return gson
    }

    fun provideFileManager(context: Context): Tracker {
        return AnalyticsTrackerImpl(context)
    }

    companion object {
        /**
         * Reading value runs createBillingLogger on the first access only; later reads return the
         * cached Logger.
         */
        private fun unwrapLazy(lazyLogger: Lazy<Logger>): Logger {
            return lazyLogger.value
        }

        /**
         * The logger is requested under the fixed name "BillingProcessor".
         */
        private fun createBillingLogger(): Logger {
            return LoggerFactory.getInstance().getLogger("BillingProcessor")
        }
    }
}
