/*
 * Sets up process-wide services for the app and keeps a static reference to the running
 * application. The reference is stored in attachBaseContext, before initialize runs, so
 * getInstance() already returns it during subclass setup. initialize runs a fixed order: native
 * loader, the subclass's initCore, routing, Rx error handling, the toast helper, MMKV, the crash
 * handler, then initDeferred.
 */
package com.fendevan.vlog.base

import android.content.Context
import tracking.EventTracker
import app.init.BaseApplication2
import com.facebook.soloader.SoLoader
import com.tencent.mmkv.MMKV
import com.uber.rxdogtag.RxDogTag
import io.reactivex.plugins.RxJavaPlugins
import log.Logger
import app.logging.LogManager
import router.Router2
import app.permission.ToastHelper
import java.util.concurrent.TimeoutException

abstract class BaseApplication : BaseApplication2() {

    companion object {
        @Volatile
        private var INSTANCE: BaseApplication? = null

        @JvmStatic
        fun getInstance(context: Context): BaseApplication {
            // Double-checked locking on the volatile field; when nothing is stored yet, the
            // application context is cast and cached, which throws ClassCastException if the
            // application is not a BaseApplication.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: (context.applicationContext as BaseApplication).also {
                    INSTANCE = it
                }
            }
        }

        fun getInstance(): BaseApplication? = INSTANCE

        fun setInstance(application: BaseApplication?) {
            INSTANCE = application
        }

        private fun handleUncaught(
            defaultHandler: Thread.UncaughtExceptionHandler?,
            thread: Thread,
            throwable: Throwable
        ) {
            // For this one pair it returns without logging or forwarding to the earlier handler.
            if ("FinalizerWatchdogDaemon" == thread.name && throwable is TimeoutException) {
                return
            }
            LogManager.getInstance().getLogger("App").error("App crashed, uncaughtException: ", throwable)
            defaultHandler?.uncaughtException(thread, throwable)
        }

        private fun loadNativeLibrary(it: String) {
            try {
                SoLoader.loadLibrary(it)
            } catch (e: Throwable) {
                e.printStackTrace()
                Logger.logger.e(e, "error init mmkv ")
            }
        }
    }

    /**
     * Stores this as the shared instance as soon as the base context is attached.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        INSTANCE = this
    }

    abstract val appModule: EventTracker

    override fun initialize() {
        // Must come before initCore and initMmkv, since MMKV loads its native libraries through
        // SoLoader.
        SoLoader.init(this, false)
        initCore()
        Router2.init(this)
        RxJavaPlugins.setErrorHandler { it: Throwable? ->
            Logger.logger.e(it, "rx error")
        }
        RxDogTag.builder()
            .install()
        // appToast is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        appToast = ToastHelper(this)
        initMmkv()
        setUncaughtHandler()
        initDeferred()
    }

    private fun setUncaughtHandler() {
        // The handler in place now is captured and called after logging, so crashes still reach
        // it.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaught(defaultUncaughtExceptionHandler, thread, throwable)
        }
    }


    private fun initMmkv() {
        MMKV.initialize(this) {
            loadNativeLibrary(it)
        }
    }

    /**
     * Called from [initialize] right after SoLoader is initialised.
     */
    abstract fun initCore()

    /**
     * Called at the end of [initialize].
     */
    abstract fun initDeferred()

    lateinit var appToast: ToastHelper

}
