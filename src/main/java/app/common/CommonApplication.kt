/*
 * Base application that builds the dependency graph, injects itself into its own fields, and then
 * starts the image pipeline, the view-model framework, the optional debug inspector, the download
 * defaults and the video player engine. Work that needs the startup gate is queued on it: Firebase
 * setup and filling in a missing client ID run only once the gate's listener fires. initDeferred
 * sets up the disk cache from the injected Gson. Every accessor of the graph or of an injected
 * field fails until initialize has built and injected the graph, so that step must come first.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.StrictMode
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import mediaselector.MediaSelector
import mediaselector.config.MediaSelectionConfig
import app.cache.inject.StartupGate
import app.cache.inject.StartupListener
import app.core.MediaApplication
import app.di4.AppComponent
import app.di4.AppComponent2
import app.imagepipeline.FrescoConfigFactory
import app.permission.DeviceUtils
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import app.config.remote.RemoteConfigManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.stetho.Stetho
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.utils.ProcessUtils
import com.fendevan.vlog.base.BaseApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.ui.rxcache.RxCache
import converter.GsonConverter
import media.FileUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger
import app.analytics.AnalyticsTracker
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.util.ArrayList
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

abstract class CommonApplication : MediaApplication() {
    companion object {
        @JvmStatic
        val instance: CommonApplication
            get() = BaseApplication.getInstance() as CommonApplication

        @JvmStatic
        fun getAppComponent(context: Context): AppComponent {
            // Throws a ClassCastException if the application object is not a CommonApplication,
            // and a NullPointerException if initialize has not built the graph yet.
            return (context.applicationContext as CommonApplication).appComponentOrNull!!
        }
    }

    /**
     * Nullable view for subclasses that must check whether the graph exists instead of failing as
     * appComponent does.
     */
    protected val appComponentOrNull: AppComponent?
        protected get() = appComponentInstance

    /**
     * Supplied by each subclass: maps a view-model class to the factory that creates it.
     */
    abstract val viewModelFactories: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>
    /** Opens the media picker for one photo; the launcher gets the pick (importedPath: the one in use). */
    open fun goToSelectSinglePhoto(activityOrFragment: Any, importedPath: String?, launcher: ActivityResultLauncher<Intent>) {
        // Anything that is not a Fragment is cast to Activity, so any other type throws a
        // ClassCastException.
        val selector = if (activityOrFragment is Fragment) MediaSelector.fromFragment(activityOrFragment)
        else MediaSelector.fromActivity(activityOrFragment as Activity)
        // The picker screen, its album list and its selection count read MediaSelectionConfig.
        MediaSelectionConfig.createWithDefaults().apply { mimeTypes = MimeType.ofImage(); maxSelectable = 1 }
        // listOfNotNull turns a null importedPath into an empty preselection list rather than a
        // list holding null.
        selector.chooseMimeTypes(MimeType.ofImage()).setMaxSelectable(1)
            .launchWithMedias(MatisseActivity::class.java, launcher, ArrayList(listOfNotNull(importedPath)))
    }

    abstract fun onActivityPermissionsResult(
        activity: Activity?,
        reqCode: Int,
        permissions: ArrayList<String?>?
    )

    abstract fun onFragmentPermissionsResult(
        fragment: Fragment?,
        reqCode: Int,
        permissions: ArrayList<String?>?
    )

    /**
     * Written once in initialize; null before that.
     */
    private var appComponentInstance: AppComponent? = null

    /**
     * Throws a NullPointerException when read before initialize.
     */
    val appComponent: AppComponent
        get() = appComponentInstance!!

    // The graph's Gson. MediaApplication's own getGson() keeps that JVM name for its Gson.
    @Inject
    @get:JvmName("getInjectedGson")
    lateinit var gson: Gson

    /**
     * This and the injected fields below throw UninitializedPropertyAccessException if read before
     * the inject call in initialize.
     */
    @Inject
    lateinit var debugPreference: DebugPreferences

    @Inject
    lateinit var devicePreference: DevicePreferences

    @Inject
    lateinit var privacyConsentManager: StartupGate

    @Inject
    lateinit var injectEventTracker: AnalyticsTracker

    /**
     * Reading appModule before injection throws, because it returns the lateinit tracker.
     */
    override val appModule: AnalyticsTracker
        get() = injectEventTracker

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Set by initialize(): whether this process is the app's main one. */
    var isMainProcess = false
        private set

    // 初始化下载库
    val downloadManager = DownloadTaskCache()
    /**
     * The graph is built and injected before super.initialize and before Fresco, because the
     * Fresco line reads appComponent and later steps read the injected preferences.
     */
    override fun initialize() {
        appComponentInstance = AppComponent2.newBuilder()
            .application(this)
            .build()
        appComponentInstance?.inject(this)
        super.initialize()
        // After SoLoader's start (super): every SimpleDraweeView needs Fresco started; its pipeline fetches through the graph's client.
        Fresco.initialize(this, FrescoConfigFactory.createImagePipelineBuilder(this, appComponent.getOkHttpClient()).build())
        val threadPolicy = StrictMode.ThreadPolicy.Builder()
            .detectNetwork()
            .penaltyDialog()
            .build()
        Mavericks.initialize(
            false,
            MavericksViewModelConfigFactory(false, storeContextOverride = EmptyCoroutineContext)
        )
        val currentProcessName = ProcessUtils.getProcessName(this)
        val packageName: String = applicationContext.packageName
        // Main process means the process name equals the package name; for example, package "x"
        // running as process "x:remote" gives false.
        isMainProcess = TextUtils.equals(packageName, currentProcessName)
        if (debugPreference.isEnableStetho) {
            Stetho.initializeWithDefaults(this)
        }
        // Runs only once the gate reports ready; the ID is regenerated when it is empty or the
        // literal "unknown".
        privacyConsentManager.runWhenReady(object: StartupListener {
            override fun onDone() {
                initFirebase(isMainProcess)
                if (TextUtils.isEmpty(devicePreference.clientUniqueId) || devicePreference.clientUniqueId == "unknown") {
                    // Prefers the Android ID; only when it is empty does a random UUID become the
                    // client ID and a warning get logged.
                    if (!TextUtils.isEmpty(DeviceUtils.getAndroidId(applicationContext))) {
                        devicePreference.setClientUniqueId(DeviceUtils.getAndroidId(applicationContext))
                    } else {
                        Logger.instance.warn(null, "getDeviceUniqueId return null")
                        devicePreference.setClientUniqueId(UUID.randomUUID().toString())
                    }
                }
            }
        })
        // Default download settings: at most 10 downloads at a time, progress every 500 ms,
        // logging off; later default Fetch instances pick these up.
        val fetchConfiguration: FetchConfiguration = FetchConfiguration
            .Builder(this)
            .setDownloadConcurrentLimit(10)
            .enableLogging(false)
            .setProgressReportingInterval(500L)
            .build()
        Fetch.Impl.setDefaultInstanceConfiguration(fetchConfiguration)
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
    }

    /**
     * Uses the cache path from FileUtils and falls back to the app cache directory only when that
     * path is missing and cannot be created; the converter uses the injected Gson, so this needs
     * initialize to have run.
     */
    override fun initDeferred() {
        var dataDir = File(FileUtils.getRxCachePath(this))
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                dataDir = getCacheDir()
            }
        }
        // memoryMax 0 asks for no memory tier, so entries live on disk only.
        val cache = RxCache.Builder()
            .appVersion(2)
            .diskDir(dataDir)
            .diskConverter(GsonConverter(gson))
            .setDebug(false)
            .memoryMax(0)
            .build()
        RxCache.initializeDefault(cache)
    }

    private fun initFirebase(isMainProcess: Boolean) {
        // FirebaseApp.initializeApp is called explicitly only outside the main process.
        if (!isMainProcess) {
            FirebaseApp.initializeApp(this)
        }

        val application: CommonApplication = this
        // The ID arrives asynchronously; on success it is stored in device preferences and set as
        // the Crashlytics user ID, and a failure is only logged.
        FirebaseInstallations.getInstance().getId()
            .addOnCompleteListener { task ->
                Logger.d("FirebaseInstallations getId isSuccessful:%s", task.isSuccessful)
                if (task.isSuccessful) {
                    val firebaseId = task.result
                    Logger.d("firebaseId Id: %1\$s", firebaseId)
                    application.devicePreference.setFirebaseUniqueId(firebaseId)
                    FirebaseCrashlytics.getInstance().setUserId(firebaseId)
                }
            }
        // Started right after the ID request, without waiting for it to complete.
        RemoteConfigManager.initRemoteConfig()
    }
}
