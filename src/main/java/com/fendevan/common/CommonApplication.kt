/*
 * Serves as the abstract base that starts up the app and gives subclasses shared services.
 * onAppCreate first builds the dependency component and injects the fields marked @Inject. It then
 * runs the base initialization, followed by optional Firebase setup, a persisted device id,
 * main-process-only download, player and preload setup, and global pull-to-refresh defaults. Other
 * code reaches the component through the companion accessors, which only work after onAppCreate
 * has assigned it. Subclasses supply the Firebase switch, the view-model factory bindings and the
 * photo-picker navigation.
 */
package com.fendevan.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.StrictMode
import android.text.TextUtils
import android.util.Size
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import application.RootApplication
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.fendevan.common.component.download.DownloadTaskCache
import com.fendevan.common.ui.bgremove.transactor.ImageSegmentationTransactorFactory
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.mediaselector.internal.utils.MediaLocationHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.Downloader
import com.ui.rxcache.RxCache
import app.di.AppComponent
import app.di.AppComponent2
import app.di7.BaseEditorActivity
import logging.LoggerFactory
import app.preference.DebugPreference
import app.preference.DevicePreference
import app.config.remote.RemoteConfigManager
import tracker.EventTracker
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import app.anim.ConnectivityUtils
import app.anim.DensityUtils
import viewmodel.factory.ViewModelFactory
import java.io.File
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Concrete subclasses must implement isFirebaseEnabled, viewModelBindings and every goTo picker
 * method.
 */
abstract class CommonApplication : BaseEditorActivity() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main.immediate runs
     * launched work at once when already on the main thread.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Set by injectEditorApplication in onAppCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var debugPreference: DebugPreference
        @Inject set

    lateinit var devicePreference: DevicePreference
        @Inject set

    /**
     * Built when the object is constructed, so unlike the injected fields it is usable before
     * onAppCreate.
     */
    val downloadManager: DownloadTaskCache = DownloadTaskCache()

    @Suppress("LateinitUsage")
    lateinit var injectEventTracker: EventTracker
        @Inject set

    /**
     * Stays null until onAppCreate assigns it.
     */
    private var appComponent: AppComponent? = null

    /**
     * The !! throws NullPointerException if this is read before onAppCreate has built the
     * component.
     */
    val component: AppComponent
        get() = appComponent!!

    @Suppress("LateinitUsage")
    lateinit var gson: Gson
        @Inject set

    /**
     * Injection runs before super.onAppCreate, so overrides here that read injected fields, such
     * as initRxCache using gson, find them set if the base initialization calls them.
     */
    override fun onAppCreate() {
        appComponent = AppComponent2.builder()
            .application(this)
            .build()
            .also { it.injectEditorApplication(this) }
        super.onAppCreate()

        // Records connectivity once, at startup only.
        cacheManager.isNetworkAvailable = ConnectivityUtils.isNetworkAvailable(this)
        // The policy is built but not applied.
        StrictMode.ThreadPolicy
            .Builder()
            .detectNetwork()
            .penaltyDialog()
            .build()
        // Runs before any MavericksViewModel is created, passing false as the debug flag.
        Mavericks.initialize(
            false,
            MavericksViewModelConfigFactory(false, storeContextOverride = EmptyCoroutineContext),
        )

        // Each subclass decides whether Firebase is used at all.
        if (isFirebaseEnabled()) {
            setupFirebase(isMainProcess)
        }
        // A new id is assigned only when the stored one is empty or the literal "unknown"; any
        // other stored value is kept across launches.
        if (TextUtils.isEmpty(devicePreference.deviceUniqueId) ||
            devicePreference.deviceUniqueId == "unknown"
        ) {
            // The helper is called twice, and the value stored is the one from the second call.
            if (!TextUtils.isEmpty(DensityUtils.getDeviceUniqueId(applicationContext))) {
                devicePreference.deviceUniqueId =
                    DensityUtils.getDeviceUniqueId(applicationContext)
            } else {
                si.a_2.a.p("getDeviceUniqueId return null")
                // A random UUID is the fallback, so the stored id is never left empty.
                devicePreference.deviceUniqueId = UUID.randomUUID().toString()
            }
        }

        // Secondary processes skip the download manager, the player and the preloading.
        if (isMainProcess) {
            val fetchConfiguration = FetchConfiguration.Builder(this)
                .c(10)
                .b(false)
                .e(500L)
                .d(Cf.a_2(Downloader.FileDownloaderType.PARALLEL))
                .a()
            Fetch.b(fetchConfiguration)

            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java) // exo
            // Location preload finishes before segmentation setup starts, because both run in
            // order inside one coroutine.
            coroutineScope.launch {
                MediaLocationHelper.getInstance().preload()
                ImageSegmentationTransactorFactory.setup()
            }
        }
        // Setup SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(
                context,
                layout,
            )
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            createRefreshFooter(
                context,
            )
        }
    }

    /**
     * Only non-main processes call initializeApp here. The installation id is fetched
     * asynchronously and handled in logFirebaseId.
     */
    private fun setupFirebase(isMainProcess: Boolean) {
        if (!isMainProcess) {
            FirebaseApp.initializeApp(this)
        }
        FirebaseInstallations.getInstance().getId().b { task -> logFirebaseId(this, task) }
        RemoteConfigManager.initRemoteConfig()
    }

    override fun getEventTracker(): EventTracker {
        return injectEventTracker
    }

    /**
     * Keeps the base class's trees and adds CrashlyticsTree after them.
     */
    override fun plantTimberTree() {
        super.plantTimberTree()
        si.a_2.a.r(CrashlyticsTree())
    }

    /**
     * An existing RxCache directory is used as it is. If the directory cannot be created, the
     * app's cacheDir is used instead.
     */
    override fun initRxCache() {
        var cacheDirectory = File(StoragePathUtils.getRxCacheDir(this))
        if (!cacheDirectory.exists()) {
            if (!cacheDirectory.mkdirs()) {
                cacheDirectory = cacheDir
            }
        }
        val rxCache: RxCache =
            RxCache.a_2()
                .a(2)
                .d(cacheDirectory)
                .c(Of.a_2(gson))
                .f(false)
                .e(0)
                .b()
        // Registers the built cache as the shared instance.
        RxCache.b.b(rxCache)
    }

    /**
     * Every message goes to the logger for its tag. Priorities of 5 and above are also sent to
     * Crashlytics. The return inside finally means any exception from that call does not
     * propagate.
     */
    private inner class CrashlyticsTree : si.a_2.b_2() {
        protected override fun m(priority: Int, tag: String?, message: String, t: Throwable?) {
            val logger = LoggerFactory.getInstance().getLogger(tag)
            logger.log(priority, message, t)
            if (priority < 5) return
            try {
                FirebaseCrashlytics.getInstance().d(message)
            } finally {
                return
            }
        }
    }

    abstract fun isFirebaseEnabled(): Boolean

    /**
     * Maps each MavericksViewModel class to the factory that creates it.
     */
    abstract val viewModelBindings: Map<Class<out MavericksViewModel<*>>, ViewModelFactory<*, *>>

    abstract fun goToSelectMultiPhotoByActivity(
        activity: Activity,
        requestCode: Int,
        importedPaths: ArrayList<String?>,
    )

    abstract fun goToSelectMultiPhotoByFragment(
        fragment: Fragment,
        requestCode: Int,
        importedPaths: ArrayList<String?>,
    )

    /**
     *
     * @param activityOrFragment activity or fragment that launches the picker
     * @param maxSelectable maximum number of selectable photos
     * @param importedPaths paths already imported
     * @param launcher ActivityResultLauncher activity result launcher
     * @param maxSize optional, default is null
     * @param dallaTorId optional, default is null
     * @param saveLocation optional, default is null
     */
    abstract fun goToSelectMultiPhotoByAIKit(
        activityOrFragment: Any,
        maxSelectable: Int,
        importedPaths: ArrayList<String?>,
        launcher: ActivityResultLauncher<Intent>,
        maxSize: Size? = null,
        dallaTorId: String? = null,
        saveLocation: String? = null,
    )

    /**
     *
     * @param activityOrFragment activity or fragment that launches the picker
     * @param importedPath path already imported
     * @param launcher ActivityResultLauncher activity result launcher
     */
    abstract fun goToSelectSinglePhoto(
        activityOrFragment: Any,
        importedPath: String,
        launcher: ActivityResultLauncher<Intent>,
    )

    /**
     *
     * @param activityOrFragment activity or fragment that launches the picker
     * @param importedPath path already imported
     * @param launcher ActivityResultLauncher activity result launcher
     * @param maxSize optional, default is null
     * @param dallaTorId optional, default is null
     * @param saveLocation optional, default is null
     */
    abstract fun goToSelectSinglePhotoByAIKit(
        activityOrFragment: Any,
        importedPath: String,
        launcher: ActivityResultLauncher<Intent>,
        maxSize: Size? = null,
        dallaTorId: String? = null,
        saveLocation: String? = null,
    )

    abstract fun goToImportPhotosByActivity(
        activity: Activity,
        requestCode: Int,
        importedPaths: ArrayList<String?>,
    )

    companion object {

        // Throws ClassCastException if the root instance is not a CommonApplication.
        fun getInstance(): CommonApplication {
            return RootApplication.getInstance() as CommonApplication
        }

        // The context's applicationContext must be a CommonApplication whose onAppCreate has
        // already run.
        fun getComponentFromContext(context: Context): AppComponent {
            val app = context.applicationContext as CommonApplication
            return app.appComponent!!
        }

        // The outcome of the check is always logged. Only when it passes is the id stored in
        // devicePreference.firebaseId and passed to Crashlytics.
        private fun logFirebaseId(app: CommonApplication, task: ad.j<String>) {
            si.a_2.a.a("FirebaseInstallations getId isSuccessful:%s", task.p())
            if (task.p()) {
                val firebaseId = task.l()
                si.a_2.a.a("firebaseId Id: %1\$s", firebaseId)
                app.devicePreference.firebaseId = firebaseId
                FirebaseCrashlytics.getInstance().e(firebaseId)
            }
        }

        // Sets the primary colors on the layout and returns a MaterialHeader as the default
        // header.
        private fun createRefreshHeader(context: Context, layout: Se.f): Se.d {
            layout.setPrimaryColors(-789516, -15985108)
            return MaterialHeader(context)
        }

        // Returns a ClassicsFooter configured with the value 12f as the default footer.
        private fun createRefreshFooter(context: Context): Se.c_2 {
            val footer = ClassicsFooter(context)
            footer.n(12f)
            return footer
        }
    }
}
