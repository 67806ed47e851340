/*
 * Chooses on-demand Play asset packs by the device language plus any extra names, obtains them
 * through AssetPackManager, and copies each finished pack into a versioned local directory that is
 * then handed to the subclass through onAssetPackReady. initialize must run before checkAssetPacks
 * because it sets the lateinit fields and starts tracking the foreground activity, and pack names
 * must be added before a check reads them. A check rebuilds the matched list, registers the state
 * listener and queries pack states; completed packs are dispatched at once, the rest are fetched,
 * and later state updates drive completion, the cellular prompt and tracking events. Most failures
 * are printed or logged as events instead of being rethrown.
 */
package com.fendevan.common.component.assetdelivery

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.content.pm.PackageInfoCompat

import tracking.ActivityTracker
import tracking.EventTracker
import app.util2.BackgroundExecutor
import com.fendevan.common.utils.NetworkUtils2
import com.google.android.play.core.assetpacks.AssetPackException
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import media.FileUtils

import services.LocaleService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.logging.LogManager

import router.Router2

import com.google.android.play.core.tasks.Task

import java.io.File
import java.io.FileReader
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener

/**
 * Subclasses supply only onAssetPackReady; everything else in the download and copy flow is
 * private.
 */
abstract class AssetDeliveryHelper {

    /**
     * These four are set only in initialize; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    private lateinit var eventTracker: EventTracker
    private lateinit var gson: Gson
    private lateinit var assetPackManager: AssetPackManager

    private val logger = LogManager.getInstance().getLogger("AssetDeliveryHelper")

    private val languagePackNames = HashSet<String>()
    private val extraPackNames = HashSet<String>()
    /**
     * A copy-on-write list lets listener callbacks call contains while a check on another thread
     * clears and refills it.
     */
    private val matchedPackNames: MutableList<String> = CopyOnWriteArrayList()

    /**
     * SupervisorJob keeps one failed launch from cancelling other launches in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * One listener instance is kept so the unregister and register calls in fetchMatchingPacks act
     * on the same object.
     */
    private val packStateListener = AssetPackStateUpdateListener { state ->
        onPackStateUpdate(state)
    }
    /**
     * Weak so the tracker does not keep a finished activity alive; it stays null until the first
     * activity change arrives.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Once set, later WAITING_FOR_WIFI updates skip the prompt; nothing in this class clears it
     * again.
     */
    private var cellularAccepted: Boolean = false

    fun addLanguagePack(packName: String) {
        languagePackNames.add(packName)
    }

    fun addExtraPack(packName: String) {
        extraPackNames.add(packName)
    }

    fun initialize(applicationContext: Context, eventTracker: EventTracker) {
        this.applicationContext = applicationContext
        this.eventTracker = eventTracker
        assetPackManager = AssetPackManagerFactory.getInstance(applicationContext)
        gson = Gson()
        // The cellular prompt is shown over the activity in front.
        ActivityTracker(applicationContext).register(object : ActivityTracker.Callback {
            override fun onActivityChanged(activity: Activity) {
                activityRef = WeakReference(activity)
            }
        })
    }

    fun checkAssetPacks() {
        // Work runs through BackgroundExecutor.execute. Any exception, including from an uninitialized
        // field, is only printed.
        BackgroundExecutor.execute {
            try {
                fetchMatchingPacks()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Language packs match by prefix, so with tag "en" both "en_fonts" and "en_gb_fonts" are
     * picked, while "fr_fonts" is not.
     */
    private fun fetchMatchingPacks() {
        val language = getLanguageTag()
        logger.debug("language:$language")

        // The lock keeps two concurrent checks from interleaving their clear and add steps.
        synchronized(matchedPackNames) {
            matchedPackNames.clear()
            languagePackNames.forEach { packName ->
                if (packName.startsWith(language)) {
                    matchedPackNames.add(packName)
                }
            }
            // Extra packs are added regardless of language; a name in both sets that also matches
            // the prefix ends up in the list twice.
            matchedPackNames.addAll(extraPackNames)
        }
        // With nothing matched, no listener is registered and no query is made.
        if (matchedPackNames.isEmpty()) {
            return
        }

        //监听资源包状态更新
        assetPackManager.unregisterListener(packStateListener)
        assetPackManager.registerListener(packStateListener)

        assetPackManager.getPackStates(matchedPackNames)
            .addOnCompleteListener { task ->
                onPackStatesFetched(task)
            }

    }

    /**
     * If the task failed, reading result throws, and the catch reports that through
     * handleFetchFailure just like a failed fetch.
     */
    private fun onPackStatesFetched(task: Task<*>) {

        try {
            val result = task.result as AssetPackStates

            val fetchPackNames = ArrayList<String>() //列表：需要执行fetch的包
            // Entries with a null state are neither dispatched nor fetched.
            result.packStates().forEach { (packName, state) ->
                if (state != null) {
                    //资源包的状态
                    val status = state.status()
                    if (status == AssetPackStatus.COMPLETED) {
                        //如果结果列表中是已经完成状态的，转换并去回调
                        val assetPackLocation = assetPackManager.getPackLocation(packName)
                        logger.debug("$packName==>> first result of getPackLocation:${assetPackLocation}")
                        // 如果已经完成了，通知完成.再次调用接口，有可能返回null，需要在这里加下判空处理
                        if (assetPackLocation != null) {
                            dispatchPackLocation(packName, assetPackLocation)
                        }
                    } else {
                        //如果结果列表中不是已经完成状态的
                        fetchPackNames.add(packName)
                    }
                }
            }
            // Example: A completed and B pending dispatches A and fetches only [B]; when every
            // pack is completed, nothing is fetched.
            if (fetchPackNames.isEmpty()) {
                return
            }
            // The fetch result itself is ignored; progress and completion arrive later through the
            // state listener.
            assetPackManager.fetch(fetchPackNames)
                .addOnFailureListener { exception ->
                    handleFetchFailure(exception)
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
            handleFetchFailure(exception)
        }
    }

    /**
     * Updates for packs outside the current matched list are dropped, so a later check with a
     * different language stops handling the old ones.
     */
    private fun onPackStateUpdate(state: AssetPackState) {
        val packName = state.name()
        //只处理关注的pack
        if (matchedPackNames.contains(packName)) {
            val status = state.status()
            when (status) {
                AssetPackStatus.UNKNOWN -> { //未知
                    sendCustomEvent(packName, "unknown:${state.errorCode()}${buildDeviceInfo()}")
                }
                AssetPackStatus.DOWNLOADING -> { //文件正在下载
                    state.bytesDownloaded()
                    state.totalBytesToDownload()
                }
                AssetPackStatus.COMPLETED -> { //资源包下载完成并已安装
                    sendCustomEvent(packName, "completed")
                    // The location can still be null here; dispatchPackLocation then does nothing.
                    dispatchPackLocation(packName, assetPackManager.getPackLocation(packName))
                }
                AssetPackStatus.FAILED -> { //资源包下载/安装已终止
                    sendCustomEvent(packName, "failed:${state.errorCode()}${buildDeviceInfo()}")
                }
                AssetPackStatus.CANCELED -> { //资源包在用户确认/取消时在蜂窝网络下终止
                    sendCustomEvent(packName, "canceled:${state.errorCode()}")
                }
                AssetPackStatus.WAITING_FOR_WIFI -> { //资源包等待WIFI重新开启
                    // 蜂窝网下载
                    if (!cellularAccepted) {
                        val activity = activityRef?.get()
                        if (activity != null) {
                            //如果当前用户用的是蜂窝网络，则用AssetPackManager.b接口提示用户是否要用蜂窝作为下载网络
                            scope.launch(Dispatchers.Main) {
                                assetPackManager.showCellularDataConfirmation(activity)
                                    .addOnSuccessListener { resultCode -> //用户确认是否使用蜂窝下载
                                        if (resultCode != null && resultCode == Activity.RESULT_OK) {
                                            logger.debug("Access Cellular")
                                            cellularAccepted = true
                                        } else {
                                            //用户取消
                                            logger.debug("Not Access Cellular")
                                        }
                                    }
                                    .addOnFailureListener { error ->
                                        logger.error("can't showCellularDataConfirmation,error:$error")
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A NETWORK_ERROR while the device is offline is not reported; the same error while connected,
     * and every other failure, is logged with the error code or message followed by the device
     * info.
     */
    private fun handleFetchFailure(exception: Exception) {
        logger.warn("fetch==>>onFailure:", exception)
        logger.debug("fetch==>>onFailure: ${buildDeviceInfo()}")
        when (exception) {
            is AssetPackException -> {
                if (exception.errorCode == AssetPackErrorCode.NETWORK_ERROR) {
                    //如果当前网络不可用，就不发了
                    if (!NetworkUtils2.isNetworkConnected(applicationContext)) {
                        return
                    }
                }
                eventTracker.logEvent("AssetDeliveryV3","OnDemand", "fetch_on_failure ec:${exception.errorCode}${buildDeviceInfo()}")
            }
            else -> {
                eventTracker.logEvent("AssetDeliveryV3","OnDemand", "fetch_on_failure:${exception.message}${buildDeviceInfo()}")
            }
        }
    }

    /**
     * Runs on the background executor; when the config is missing or unreadable, the copy uses
     * version 1 with null language and type.
     */
    private fun onAssetPackCompleted(packName: String, assetPackLocation: AssetPackLocation?) {
        if (assetPackLocation == null || TextUtils.isEmpty(packName)) {
            return
        }
        val assetDeliveryConfig = readPackConfig(packName, assetPackLocation)
        var version = 1 //默认版本
        var language: String? = null
        var assertPackType: String? = null
        if (assetDeliveryConfig != null) {
            version = assetDeliveryConfig.version
            language = assetDeliveryConfig.language
            assertPackType = assetDeliveryConfig.type
        }
        logger.debug("assetPackCompleted==>>assetPackName:$packName==>>assetDeliveryConfig:$assetDeliveryConfig")
        handleFontPackCompleted(packName, assetPackLocation, language, version, assertPackType)
    }

    // 读取资源包目录下的 <packName>_config.json
    private fun readPackConfig(packName: String, assetPackLocation: AssetPackLocation): AssetDeliveryConfig? {
        try {
            val configFilePath = assetPackLocation.assetsPath() + File.separator + packName + "_config.json"
            val configFile = File(configFilePath)
            if (configFile.exists()) {
                val fileReader = FileReader(configFile)
                val assetDeliveryConfig = fileReader.use {
                    gson.fromJson(fileReader, AssetDeliveryConfig::class.java)
                }
                return assetDeliveryConfig
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    private fun handleFontPackCompleted(
        packName: String, assetPackLocation: AssetPackLocation,
        language: String?, version: Int, assertPackType: String?
    ) {
        logger.debug("handleFontAssetPackCompleted==>>language:$language==>>version:$version==>>assetPackLocation$assetPackLocation")

        // The version becomes a subdirectory, so version 3 gives "<base>/3"; a null language
        // selects the default base path for the type.
        val libraryTypeVerDirPath = if (language == null) {
            FileUtils.getDefaultPath(assertPackType) + File.separator + version
        } else {
            FileUtils.buildLibraryPath(language, assertPackType) + File.separator + version
        }
        val dataFilePath = FileUtils.getPacksJsonPath(libraryTypeVerDirPath)

        // 确认是否需要检查语言包已经下载
        if (isPackAlreadyDownloaded(libraryTypeVerDirPath, dataFilePath)) {
            logger.debug("handleFontAssetPackCompleted==>>hasDownloaded")
        } else {
            // The manifest is written only after the copy, so an interrupted copy leaves no
            // manifest and the next completion copies again.
            FileUtils.copyDirectory(assetPackLocation.assetsPath(), libraryTypeVerDirPath)

            // 记录当前已经下载完毕的文件名
            val downloadedFileNameList = FileUtils.listFileNamesRecursive(libraryTypeVerDirPath)
            FileUtils.writeTextFileAtomic(dataFilePath, gson.toJson(downloadedFileNameList))
            logger.debug("handleFontAssetPackCompleted==>>copy:success")
        }
        // Called whether the files were just copied or were already present, so the subclass may
        // see the same directory more than once.
        onAssetPackReady(libraryTypeVerDirPath, language, version, assertPackType)
    }

    //确认pack是否已经下载
    private fun isPackAlreadyDownloaded(libraryPath: String, dataFilePath: String): Boolean {
        if (FileUtils.fileExists(dataFilePath)) {
            val downloadedFileNameList = try {
                val fileReader = FileReader(File(dataFilePath))
                fileReader.use {
                    gson.fromJson<List<String>>(fileReader, StringListTypeToken().type)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
            if (downloadedFileNameList != null) {
                val downloadedLanguageFileNameList =
                    FileUtils.listFileNamesRecursive(libraryPath) ?: return false
                // 如果记录的文件清单全部存在于目录中，则表示文件已经全部下载到本地。反之，则说明存在文件缺失问题
                return downloadedLanguageFileNameList.containsAll(downloadedFileNameList)
            }
        }
        return false
    }

    /**
     * Moves the copy work off the calling thread; a null location is dropped, and any exception
     * from the copy is only printed.
     */
    private fun dispatchPackLocation(packName: String, assetPackLocation: AssetPackLocation?) {
        if (assetPackLocation == null) {
            return
        }
        BackgroundExecutor.execute {
            try {
                onAssetPackCompleted(packName, assetPackLocation)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Every event shares the same category and action; only the label tells packs and outcomes
     * apart.
     */
    private fun sendCustomEvent(packName: String, label: String) {
        if (TextUtils.isEmpty(label)) {
            return
        }
        logger.debug("sendCustomEvent==>>assetPackName:${packName}==>>label:$label")
        eventTracker.logEvent("AssetDeliveryV3","OnDemand", label)
    }

    /**
     * Example: "zh-TW" becomes "zh_tw"; lowercasing uses the default locale.
     */
    private fun getLanguageTag(): String {
        val i18nService = Router2.getService(LocaleService::class.java).get() as LocaleService
        return i18nService.getLanguageCode().lowercase(Locale.getDefault()).replace("-", "_")
    }

    /**
     * Returns null when the package is not installed, and that case is reported as "not exist" in
     * the device info.
     */
    private fun getPackageInfo2(packageName: String): PackageInfo? {
        return try {
            applicationContext.packageManager.getPackageInfo(
                packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each part begins with "; " so it can be appended straight after an error code, giving for
     * example "; gms:<code>; gsf not exist; vending:<code>; Android sdk:<level>".
     */
    private fun buildDeviceInfo(): String {
        val stringBuilder = StringBuilder()
        getPackageInfo2("com.google.android.gms").let {
            if (it != null) {
                stringBuilder.append("; gms:" + PackageInfoCompat.getLongVersionCode(it))
            } else {
                stringBuilder.append("; gms not exist")
            }
        }
        getPackageInfo2("com.google.android.gsf").let {
            if (it != null) {
                stringBuilder.append("; gsf:" + PackageInfoCompat.getLongVersionCode(it))
            } else {
                stringBuilder.append("; gsf not exist")
            }
        }
        getPackageInfo2("com.android.vending").let {
            if (it != null) {
                stringBuilder.append("; vending:" + PackageInfoCompat.getLongVersionCode(it))
            } else {
                stringBuilder.append("; vending not exist")
            }
        }
        stringBuilder.append("; Android sdk:" + Build.VERSION.SDK_INT)
        return stringBuilder.toString()
    }

    /**
     * A named subclass keeps the List<String> element type available at runtime for Gson.
     */
    private class StringListTypeToken : TypeToken<List<String>>()

    /**
     * Called on the background executor thread with the ready directory path, plus the language,
     * version and type taken from the pack config or their defaults.
     */
    abstract fun onAssetPackReady(assetPackPath: String, language: String?, version: Int, assertPackType: String?)

    companion object

}
