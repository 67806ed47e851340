/*
 * Keeps the signed-in user's stored styles (a name, a list of colour codes and title, subtitle and
 * content fonts) in step with a remote API, and picks a default style the app can show. When the
 * network monitor reports a connection, two database observations send new and changed styles to
 * the API and mark the local rows as synced. loadCloudLanreZoStyleList pulls the server list when
 * the stored version differs, writes it locally and drops synced private rows the server no longer
 * lists. The default-style getters accept a style only when its fonts are already in FontManager,
 * and all launched work shares one supervisor scope on the main dispatcher.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import app.lanrezo.LanreZoUpdatePrefs
import app.lanrezo.database.LanreZoColorDao
import app.lanrezo.database.LanreZoStyleDao
import app.factory2.NetworkMonitor
import com.fendevan.common.component.account.AccountManager
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.LanreZoFontListBean
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.vlog.base.api.request
import app.ext.composeApiResponse
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.Logger

class LanreZoManager(
    private val networkStateManager: NetworkMonitor,
    private val lanreZoStyleDao: LanreZoStyleDao,
    private val lanreZoColorDao: LanreZoColorDao,
    private val lanreZoApi: FlowLanreZoApi,
    private val frvAccountManager: AccountManager,
    private val lanreZoPreference: LanreZoUpdatePrefs
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, so a failed DAO
     * write does not stop the upload collectors.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds the collectors started by the latest network-available event; it is cancelled and
     * replaced each time, so reconnects do not pile up duplicate collectors.
     */
    private var uploadJob: Job? = null

    private val fontManager = FontManager.getInstance()

    @SuppressLint("CheckResult")
    fun addStateChangeListener() {
        networkStateManager.addListener(object : NetworkMonitor.NetworkListener {
            override fun onNetworkAvailable() {
                // The two observe calls are collected side by side, so each pass keeps receiving
                // its own emissions.
                uploadJob?.cancel()
                // The upload collector launched inside is a child of this job, so cancelling
                // uploadJob stops both collectors together.
                uploadJob = coroutineScope.launch {
                    launch {
                    //上传新增的数据
                    lanreZoStyleDao.observeUnUploadedStyles(frvAccountManager.getUserId().toLong())
                        .collect { unUploadStyleList ->
                            if (!unUploadStyleList.isNullOrEmpty()) {
                                // The response lists the created styles; each item's localUniqueId
                                // finds the local row, and its server uniqueId and timestamp are
                                // copied onto it.
                                request { lanreZoApi.createLanreZoStyleBatch(unUploadStyleList) }
                                    .map { t -> t.data }
                                    .catch { Logger.d("$it") }.collect { style ->
                                        style?.list?.forEach {
                                            // This write-back runs in the class scope rather than
                                            // under uploadJob, so it still finishes if the
                                            // collectors are cancelled mid-response.
                                            coroutineScope.launch {
                                                val findByLocalUniqueId =
                                                    lanreZoStyleDao.findByLocalUniqueId(it.localUniqueId) ?: return@launch
                                                findByLocalUniqueId.uniqueId = it.uniqueId
                                                findByLocalUniqueId.updateTimestampMs =
                                                    it.updateTimestampMs
                                                findByLocalUniqueId.isUploadSuccess = true
                                                lanreZoStyleDao.insert(findByLocalUniqueId)
                                            }
                                        }
                                    }
                            }
                        }
                    }
                            //上传修改的数据
                            lanreZoStyleDao.observeUnUpdatedStyles(frvAccountManager.getUserId().toLong())
                                .collect { unUpdateStyleList ->
                                    if (!unUpdateStyleList.isNullOrEmpty()) {
                                        // Only the emission matters here: the response data is not
                                        // read, and every style in the sent batch is marked synced
                                        // once the request emits.
                                        request { lanreZoApi.updateLanreZoStyleBatch(unUpdateStyleList) }
                                            .map { t -> t.data }
                                            .catch { Logger.d("$it") }.collect {
                                                // Unlike the create path, the timestamp comes from
                                                // the device clock, not from the server.
                                                unUpdateStyleList.forEach { style ->
                                                    style.updateTimestampMs =
                                                        System.currentTimeMillis()
                                                    style.isUploadSuccess = true
                                                    coroutineScope.launch {
                                                        lanreZoStyleDao.insert(style)
                                                    }
                                                }
                                            }
                                    }
                                }

                }
            }

            override fun onNetworkUnavailable() {
            }

            override fun onNetworkLost() {
            }
        })
    }

    /** The brand styles (palettes) that the user made, newest first; emits again on each change. */
    fun queryMyCreateBrandStyleList(userId: Int): Flow<List<LanreZoStyle>> =
        lanreZoStyleDao.observeStyles(userId.toLong())

    /**
     * 本地款没下载的不展示
     */
    fun isStyleAvailable(style: LanreZoStyle): Boolean {
        // Title and subtitle fonts are required; the content font is optional. For example, a null
        // or empty content name passes, but "Foo-Bold" fails unless FontManager already has it.
        if (!isFontAvailable(style.titleFont)
            || !isFontAvailable(style.subtitleFont)
        ) {
            return false
        }
        val postScriptName = style.contentFont?.postScriptName
        if (postScriptName?.isNotEmpty() == true) {
            val downloadedFont = fontManager.getFontByPostScriptName(postScriptName)
            if (downloadedFont == null) {
                return false
            }
        }

        return true
    }

    /**
     * 本地字体需要下载，如果没下载也不展示
     */
    fun isFontAvailable(lanreZoStyleFont: LanreZoStyleFont?): Boolean {
        // False for a null font, a null or blank PostScript name, or a name FontManager cannot
        // find; true only when the font is present locally.
        return if (lanreZoStyleFont == null) {
            false
        } else {
            val postScriptName = lanreZoStyleFont.postScriptName
            if (postScriptName.isNullOrBlank()) {
                false
            } else {
                val downloadedFont = fontManager.getFontByPostScriptName(postScriptName)
                if (downloadedFont == null) {
                    false
                } else {
                    true
                }
            }
        }
    }

    /**
     * Uses the default style if it is usable, otherwise the first style, which must pass the same
     * check, otherwise null. Colours are stored without '#', so "FF0000" becomes
     * parseColor("#FF0000"); a malformed code makes parseColor throw IllegalArgumentException.
     */
    suspend fun getDefaultLanreZoBeanIfNullFirst(): LanreZoBean? {
        var defaultStyle = lanreZoStyleDao.findDefaultStyle(frvAccountManager.getUserId().toLong())
        if (defaultStyle == null || !isStyleAvailable(defaultStyle)) {
            defaultStyle = lanreZoStyleDao.findFirstStyle(frvAccountManager.getUserId().toLong())
        }
        if (defaultStyle != null && isStyleAvailable(defaultStyle)) {
            val name = defaultStyle.name ?: ""
            val colors =
                defaultStyle.color?.map { Color.parseColor("#$it") }
                    ?: listOf()

            return LanreZoBean(name, colors)
        } else {
            return null
        }
    }

    /**
     * Same choice of style as above. Names are added in title, subtitle, content order, so the
     * list holds two or three entries, and a non-null but empty content name is still added.
     */
    suspend fun getDefaultLanreZoFontListBeanIfNullFirst(): LanreZoFontListBean? {
        var defaultStyle = lanreZoStyleDao.findDefaultStyle(frvAccountManager.getUserId().toLong())
        if (defaultStyle == null || !isStyleAvailable(defaultStyle)) {
            defaultStyle = lanreZoStyleDao.findFirstStyle(frvAccountManager.getUserId().toLong())
        }
        if (defaultStyle != null && isStyleAvailable(defaultStyle)) {
            val fontList = mutableListOf<String>()
            defaultStyle.titleFont?.postScriptName?.let {
                fontList.add(it)
            }
            defaultStyle.subtitleFont?.postScriptName?.let {
                fontList.add(it)
            }
            defaultStyle.contentFont?.postScriptName?.let {
                fontList.add(it)
            }

            return LanreZoFontListBean(defaultStyle.name ?: "", fontList)
        } else {
            return null
        }
    }

    /**
     * Same default-then-first choice as the two methods above, but returns the stored style
     * itself.
     */
    suspend fun getDefaultLanreZoStyleIfNullFirst(): LanreZoStyle? {
        var defaultStyle = lanreZoStyleDao.findDefaultStyle(frvAccountManager.getUserId().toLong())
        if (defaultStyle == null || !isStyleAvailable(defaultStyle)) {
            defaultStyle = lanreZoStyleDao.findFirstStyle(frvAccountManager.getUserId().toLong())
        }
        return if (defaultStyle != null && isStyleAvailable(defaultStyle)) {
            defaultStyle
        } else {
            null
        }
    }

    @SuppressLint("CheckResult")
    fun loadCloudLanreZoStyleList() {
        // Blocks the caller only for the login check, the count and subscribing; the response is
        // handled later on an IO thread.
        runBlocking {
            if (frvAccountManager.isLoggedIn()) {
                //防止数据库已被清空导致本地版本与云端版本对不上
                if (lanreZoStyleDao.countStylesByType("private") == 0) {
                    // With the stored version reset to 0, the request starts from version 0, and
                    // the equality check below cannot match a version left over from before the
                    // data was cleared.
                    lanreZoPreference.setLastQueryDatabaseVersion(frvAccountManager.getUserId(), 0)
                }
                lanreZoApi.getLanreZoStyles(lanreZoPreference.getLastQueryDatabaseVersion(frvAccountManager.getUserId())).composeApiResponse().subscribeOn(Schedulers.io())
                    .doOnError { Logger.d("$it") }
                    .map { it.data }
                    .subscribe({
                        // A null response body gives null here, which never equals the stored Int,
                        // so it falls through to the null-list return below.
                        if (it?.version == lanreZoPreference.getLastQueryDatabaseVersion(frvAccountManager.getUserId())) {
                            Logger.log("The current version is consistent, and no database update is required")
                            return@subscribe
                        }

                        // A null body or null list leaves both the database and the stored version
                        // untouched.
                        val list = it?.list ?: return@subscribe

                        // An empty list still goes on: nothing is inserted, every synced private
                        // row is deleted and the new version is saved.
                        if (list.isEmpty()) {
                            Logger.log("The latest version data is null")
                        } else {
                            Logger.log("Start updating the local database")
                        }

                        //开始更新本地数据表
                        coroutineScope.launch {
                            // The scope runs on the main thread, so the database loop is moved to
                            // the IO dispatcher.
                            withContext(Dispatchers.IO) {
                                list.forEach { style ->
                                    style.type = "private"
                                    style.userId = frvAccountManager.getUserId().toLong()
                                    style.isUploadSuccess = true
                                    // Server styles with an empty localUniqueId are not stored.
                                    if (!TextUtils.isEmpty(style.localUniqueId)) {
                                        lanreZoStyleDao.insert(style)
                                    }
                                }

                                val localUniqueIdList = list.map { style -> style.localUniqueId }
                                val localStyleList = lanreZoStyleDao.listStyles(frvAccountManager.getUserId().toLong())
                                localStyleList.forEach {
                                    // Example: local A (synced), local B (not yet synced), server
                                    // list [C]. C is inserted, A is deleted and B is kept, so
                                    // pending local edits are not lost before upload.
                                    if (!localUniqueIdList.contains(it.localUniqueId) && it.isUploadSuccess == true && it.type == "private") {
                                        lanreZoStyleDao.delete(it)
                                    }
                                }
                                // The version is saved only after all inserts and deletes, so a
                                // failure partway leaves the old version and the next call fetches
                                // again.
                                lanreZoPreference.setLastQueryDatabaseVersion(frvAccountManager.getUserId(), it?.version ?: 0)
                            }
                        }

                    }, { Logger.d("$it") })
            }
        }
    }
}
