/*
 * Supplies application-level objects: the app Context, editor preferences, analytics, toasts,
 * network status, the billing navigator and the shared Gson. Each method builds or fetches its
 * object from its parameters or from the application object, and the class itself keeps no state.
 */
package app.di5

import android.app.Application
import android.content.Context
import app.core.MediaApplication
import app.network.ConnectivityMonitor
import app.network.NetworkStatusProvider
import app.permission.ToastHelper
import app.settings.VideoEditorPrefs
import com.fendevan.common.model.GsonAdaptersModel
import com.fendevan.common.model.account.GsonAdaptersAccount
import com.fendevan.common.model.account.baidumap.GsonAdaptersBaidumap
import com.fendevan.common.model.account.ins.GsonAdaptersIns
import com.fendevan.common.model.account.weibo.GsonAdaptersWeibo
import com.fendevan.common.model.account.wx.GsonAdaptersWx
import com.fendevan.common.model.feedback.GsonAdaptersFeedback
import com.fendevan.common.utils.StringEncodingAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger
import app.analytics.AnalyticsTracker
import app.billing.CreditNavigator
import app.billing.MessageLogger
import app.logging.LogManager

class AppModule {
    /**
     * Forwards billing messages to a logger that is built only when the first message arrives.
     */
    private class BillingLoggerAdapter(private val lazyLogger: Lazy<logcore.Logger>) : MessageLogger {
        override fun log(message: String) {
            // Kotlin's default lazy is synchronized, so the logger is looked up only once even if
            // messages arrive on several threads.
            lazyLogger.value.debug(message)
        }
    }

    fun provideCreditNavigator(context: Context): CreditNavigator {
        // The LogManager lookup by name waits inside the lazy, so creating the CreditNavigator
        // does not touch LogManager.
        val lazy = lazy { LogManager.getInstance().getLogger("BillingProcessor") }
        return CreditNavigator(context, "YOUR_PLAY_BILLING_LICENSE_KEY")
            .logger(BillingLoggerAdapter(lazy))
    }

    fun provideToastHelper(context: Context): ToastHelper {
        return ToastHelper.from(context)
    }

    fun provideAppContext(application: Application): Context {
        // The application context lives as long as the process, so anything holding it does not
        // keep an Activity alive.
        return application.applicationContext
    }

    fun provideEditorPreferences(): VideoEditorPrefs {
        // Returns the instance held by the application object, so every caller shares the same
        // preferences.
        return MediaApplication.getApplication().videoEditorPrefs
    }

    fun provideAnalyticsTracker(context: Context): AnalyticsTracker {
        return AnalyticsTracker(context)
    }

    fun provideGson(): Gson {
        // All the generated model adapter factories are registered through one
        // StringEncodingAdapterFactory, which is the only factory added to the builder.
        val gson = GsonBuilder().registerTypeAdapterFactory(
            StringEncodingAdapterFactory()
                .registerFactory(GsonAdaptersModel())
                .registerFactory(GsonAdaptersWeibo())
                .registerFactory(GsonAdaptersWx())
                .registerFactory(GsonAdaptersIns())
                .registerFactory(GsonAdaptersFeedback())
                .registerFactory(GsonAdaptersBaidumap())
                .registerFactory(GsonAdaptersAccount())
        ).create()
        // The escaped \$ keeps Kotlin from reading $s as a template, so the logger receives the
        // literal %1$s; logging the hash code lets separate Gson instances be told apart.
        Logger.info("GSON>> provideGson, gson: %1\$s", gson.hashCode())
        return gson
    }

    fun provideLocalStorage(context: Context): NetworkStatusProvider {
        // ConnectivityMonitor is returned under the NetworkStatusProvider type, so callers depend
        // only on that type.
        return ConnectivityMonitor(context)
    }
}
