/*
 * Sets up the application at startup: it builds a dependency component, injects this object's
 * fields, sets app-wide UI defaults and starts background work. initialize() runs the steps in
 * order: super setup, injection, refresh-layout defaults, template storage, theme, font asset
 * delivery, main-process-only work, then an FCM token request. The lazily built AppEntryPoint in
 * appComponent2 is shared by initialize, viewModelFactories and getComponent, and whichever is
 * called first builds it. The two permission-result callbacks both end in openMatisse, which
 * launches the image picker.
 */
package com.fendevan.flow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksViewModel
import com.bumptech.glide.Glide
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.common.utils.ProcessUtils
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.flow.component.api.VlogApi
import com.fendevan.mediaselector.MimeType
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.vlog.base.BaseApplication
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.ui.rxcache.stategy.RxCacheStrategy
import app.common.CommonApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.database.LocalDatabase
import app.di.AppEntryPoint
import app.di.DaggerAppComponent
import app.font.FontAssetDelivery
import javax.inject.Inject
import logging.Logger
import app.network.NetworkStatusProvider
import app.account.di.ApplicationComponentProvider
import matisse.Matisse
import app.di3.ComponentFactory
import viewmodel.factory.ViewModelFactory

class App : CommonApplication(), HasAndroidInjector {
    /**
     * Filled by getAppComponent2().inject(this) in initialize and returned by androidInjector();
     * reading it before initialize throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Read together with networkManager by loadLikeTemplates, so both depend on injection having
     * run first.
     */
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var networkManager: NetworkStatusProvider

    @Inject
    lateinit var commonUtils: DeviceInfo

    @Inject
    lateinit var vlogApi: VlogApi

    /**
     * Resolved through ApplicationComponentProvider on every access instead of being stored in a
     * field.
     */
    val wxApi: IWXAPI
        get() = ApplicationComponentProvider.obtainComponent(this).getWxApi()

    /**
     * Stays null until the first getAppComponent2 call, which can come from initialize,
     * viewModelFactories or getComponent.
     */
    private var appComponent2: AppEntryPoint? = null

    // Lazily builds the component, locking only while it is still missing
    private fun getAppComponent2(): AppEntryPoint {
        // The outer check skips the lock once the component exists; the inner check stops a second
        // thread that waited on the lock from building it again.
        if (appComponent2 == null) {
            synchronized(this) {
                if (appComponent2 == null) {
                    // The new component takes the superclass's appComponent as its core component,
                    // so that one must already be available here.
                    appComponent2 = DaggerAppComponent.builder()
                        .coreComponent(appComponent)
                        .build()
                }
            }
        }
        return appComponent2!!
    }

    /**
     * Each read goes through getAppComponent2, so the first read also builds the component if it
     * does not exist yet.
     */
    override val viewModelFactories: Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards ViewModelFactory<*, *>>
        get() = getAppComponent2().viewModelFactories()

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun initialize() {
        super.initialize()

        // The main process is named after the package, so for package "a.b" the process "a.b"
        // gives true and "a.b:push" gives false.
        val isMainProcess = TextUtils.equals(packageName, ProcessUtils.getProcessName(this))

        // This must come before loadLikeTemplates, which reads the injected accountManager and
        // networkManager.
        getAppComponent2().inject(this)

        // These are static defaults, so they apply to every SmartRefreshLayout created after this
        // point.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            createRefreshFooter(context)
        }

        // Runs in every process, and each call passes a newly created LocalDatabase.
        LocalTemplateManager.init(LocalDatabase())

        // Writes "light" on every start, whatever value was saved before.
        ThemeUtils.saveThemePreference("light", this)

        // Unlike the download below, this runs in every process; the download's check reads the
        // asset pack manager it sets, so it comes first.
        FontAssetDelivery.getInstance3().initialize(this, appModule)

        // Only the main process fetches liked templates and checks font asset packs.
        if (isMainProcess) {
            loadLikeTemplates()
            FontAssetDelivery.getInstance3().checkAssetPacks()
        }

        // Runs in every process; the result arrives asynchronously in onFcmTokenFetched.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenFetched)
    }

    override fun configure(channel: String, appCode: String, supportApp: Set<String>?) {
    }

    @SuppressLint("CheckResult")
    private fun loadLikeTemplates() {
        // The request is skipped unless the user is logged in and the network is connecting, and
        // nothing here tries it again later.
        if (accountManager.isLoggedIn && networkManager.isConnecting) {
            // The emitted data is ignored and errors are only printed; the request is made for the
            // repository's side effects.
            ComponentFactory.obtainComponent(this)
                .templateRepository
                .getLikeTemplates(RxCacheStrategy.FirstRemote, 4)
                .subscribe({ }, { throwable: Throwable -> throwable.printStackTrace() })
        }
    }

    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // The layout's primary colors are set on each creation, before the header is returned.
        layout.setPrimaryColors(-789516, -15985108)
        return MaterialHeader(context)
    }

    private fun createRefreshFooter(context: Context): RefreshFooter {
        val footer = ClassicsFooter(context)
        footer.setTextSizeTitle(12f)
        return footer
    }

    /**
     * Passes the trim level on to Glide so its image caches can free memory as well.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger.info("onTrimMemory: $level")
        Glide.get(this).onTrimMemory(level)
    }

    /**
     * Shows images only, with 6 columns in landscape and 3 otherwise, no selection limit
     * (Int.MAX_VALUE), originals allowed and no camera. A null list becomes empty and null entries
     * are dropped, so [null, "image/png"] is passed on as ["image/png"].
     */
    private fun openMatisse(selectionCreator: Matisse, requestCode: Int, selectMimeTypes: ArrayList<String?>?) {
        selectionCreator
            .choose(MimeType.ofImage())
            .showSingleMediaType(false)
            .theme(R.style.Matisse_Zhihu)
            .countable(true)
            .spanCount(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3)
            .capture(false)
            .originalEnable(true)
            .maxSelectable(Int.MAX_VALUE)
            .thumbnailScale(0.8f)
            .forResult(MatisseActivity::class.java, requestCode, selectMimeTypes.orEmpty().filterNotNull())
    }

    override fun onActivityPermissionsResult(activity: Activity?, requestCode: Int, data: ArrayList<String?>?) {
        // activity must not be null, because !! throws NullPointerException otherwise.
        val selectionCreator = Matisse.from(activity!!)
        openMatisse(selectionCreator, requestCode, data)
    }

    override fun onFragmentPermissionsResult(fragment: Fragment?, requestCode: Int, data: ArrayList<String?>?) {
        // fragment must not be null, because !! throws NullPointerException otherwise.
        val selectionCreator = Matisse.from(fragment!!)
        openMatisse(selectionCreator, requestCode, data)
    }

    private fun onFcmTokenFetched(task: Task<String>) {
        // A failed task is logged and the method returns, since reading task.result on a failed
        // task would throw.
        if (!task.isSuccessful) {
            Logger.error("Fetching FCM registration token failed", task.exception)
            return
        }

        // Get new FCM registration token
        val token = task.result
        Logger.info("FirebaseMessaging $token")
    }

    fun getComponent(context: Context): AppEntryPoint {
        // Goes through the given context's application context, not through this instance, so any
        // context inside this app works.
        return getApp(context).getAppComponent2()
    }

    companion object {
        /**
         * Throws ClassCastException if the base application instance is not an App.
         */
        val instance: App
            get() = BaseApplication.getInstance() as App

        fun getApp(context: Context) = context.applicationContext as App
    }
}
