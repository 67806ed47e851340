package app.di5

import android.app.Application
import android.content.Context
import analytics.FirebaseAnalyticsTracker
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger
import tracker.AnalyticsTracker

class AppModule {

    fun provideToastHelper(context: Context): ToastHelper {
        return ToastHelper.get(context)
    }

    /**
     * The application context lives as long as the process, so singletons holding it pin no
     * Activity.
     */
    fun provideAppContext(application: Application): Context {
        return application.applicationContext
    }

    fun provideEditorPreferences(): VideoEditorPrefs {
        return MediaApplication.getApplication().editorPreferences
    }

    fun provideAnalyticsTracker(context: Context): AnalyticsTracker {
        return FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context))
    }

    fun provideGson(): Gson {
        // All generated adapter factories are chained into one StringEncodingAdapterFactory and
        // registered with Gson as a single TypeAdapterFactory.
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
        // Every call builds a new Gson, so the logged hash code tells separate instances apart.
        Logger.info("GSON>> provideGson, gson: %1\$s", gson.hashCode())
        return gson
    }

    fun provideLocalStorage(context: Context): NetworkStatusProvider {
        return ConnectivityMonitor(context)
    }
}
