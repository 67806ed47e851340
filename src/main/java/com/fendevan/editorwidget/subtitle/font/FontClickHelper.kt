/*
 * Handles taps on subtitle font items. A paid font for a non-premium user opens the subscription
 * screen; otherwise the font is downloaded through FontDownloadService, and a DownloadState plus a
 * model-rebuild callback are updated from its progress, failure and success callbacks. A fetch
 * failure gets one retry: requestNewDownloadUrl fetches a fresh URL and re-enters onClicked, with
 * the caller-owned retryIntArray counting the attempts. After a clicked regular-style font
 * succeeds, the free Bold, Italic and Bold Italic fonts of its family are downloaded one after
 * another, each started from the previous one's callback. Download ids and URL-request jobs are
 * kept per font name so that a repeated click can stop them.
 */
package com.fendevan.editorwidget.subtitle.font

import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontDownloadService
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.vlog.base.api.request as apiRequest
import com.tonyodev.fetch2.exception.FetchException
import app.core.MediaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import app.download.state.DownloadState
import premium.PremiumService
import router.Router
import app.permission.ToastHelper

class FontClickHelper {

    private val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get() as PremiumService
    }

    private val fontManagerService: FontDownloadService by lazy {
        Router.service(FontDownloadService::class.java).get() as FontDownloadService
    }

    /**
     * Main.immediate makes the toast and state updates in requestNewDownloadUrl run on the main
     * thread, and SupervisorJob keeps one failed request from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds the id returned by downloadFont, keyed by font name; onClicked reads it on a second
     * click to stop a download that is still running.
     */
    private val downloadIds = mutableMapOf<String, String>()

    /**
     * Holds the URL re-request jobs by postScriptName2, so the cancel path in onClicked can stop a
     * pending retry.
     */
    private val jobs = mutableMapOf<String, Job>()

    /**
     * Name of the most recently clicked font. A finished download calls available only if its font
     * still matches, so an earlier, slower download does not fire it after another font was
     * clicked.
     */
    private var lastFontId = ""

    /**
     * Position in styles for the silent chain; it is reset to 0 before each chain starts.
     */
    private var styleIndex = 0

    // Styles of the same family that are downloaded silently, one after another
    private val styles = listOf(
        "Bold",
        "Italic",
        "Bold Italic"
    )

    /**
     * Emits the font's server data, or null when the response has none. The request runs on IO,
     * and on error the stack trace is printed and the flow completes without emitting.
     */
    fun requestFontDetail(fontUniqueId: String): Flow<Font?> {
        return apiRequest { fontManagerService.getFont(fontUniqueId) }
            .map { it.data }
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
            }
    }

    /**
     * Walks styles from styleIndex. A style that is absent, not downloadable or priced advances
     * the index and recurses at once; a downloadable one recurses only from its failure or success
     * callback, so the chain's downloads run one after another. For example, with no Bold font and
     * a free Italic, index 0 is skipped at once and index 1 waits on the Italic download.
     */
    private fun realSilentDownloadBoldItalicFont(family: String) {
        if (styleIndex > styles.size - 1) {
            return
        }
        Logger.appLogger.log("silentDownloadBoldItalicFont ${styles[styleIndex]}")
        val boldItalicFont =
            FontManager.getInstance().getFontByFamilyStyle(family, styles[styleIndex])
        if (boldItalicFont == null) {
            styleIndex++
            realSilentDownloadBoldItalicFont(family)
        } else {
            // Skips a font already marked 3, the value written after a successful download, and
            // any font lacking a URL, images or a server id.
            val canDownload =
                boldItalicFont.isDownloadLocalType() && boldItalicFont.downloadStatus != 3 && !boldItalicFont.downloadUrl.isNullOrBlank()
                        && !boldItalicFont.images.isNullOrEmpty() && !boldItalicFont.uniqueServerId.isNullOrBlank()
            // A null price counts as free.
            if ((boldItalicFont.price ?: 0.0) <= 0.0 && canDownload) {
                val s = fontManagerService.downloadFont(boldItalicFont, { _, _, _ ->

                }, { _, _ ->
                    Logger.appLogger.log(
                        "silent download fail font " +
                                "${boldItalicFont.elegantName ?: boldItalicFont.postScriptName}  ${boldItalicFont.style}"
                    )
                    styleIndex++
                    realSilentDownloadBoldItalicFont(family)
                }, { _, _ ->
                    Logger.appLogger.log(
                        "silent download success font " +
                                "${boldItalicFont.elegantName ?: boldItalicFont.postScriptName}  ${boldItalicFont.style}"
                    )
                    boldItalicFont.downloadStatus = 3
                    FontManager.getInstance().saveFont(boldItalicFont)
                    styleIndex++
                    realSilentDownloadBoldItalicFont(family)
                })
                if (!s.isNullOrBlank()) {
                    downloadIds[boldItalicFont.postScriptName ?: ""] = s
                }
            } else {
                styleIndex++
                realSilentDownloadBoldItalicFont(family)
            }
        }
    }

    /**
     * Only a regular-style font with a non-blank family starts the chain.
     */
    private fun silentDownloadBoldItalicFont(current: SubtitleFontsItem) {
        Logger.appLogger.log("silentDownloadBoldItalicFont")
        if (!current.font.isRegularStyle) {
            return
        }
        val family = current.font.family
        if (!family.isNullOrBlank()) {
            realSilentDownloadBoldItalicFont(family)
        }
    }

    /**
     * On an error or a blank URL, shows the failure toast and sets state 4. Otherwise it stores
     * the new URL, saves the font and calls onClicked again with the same retryIntArray, whose
     * count is already 1, so a further fetch failure ends in the error branch.
     */
    private fun requestNewDownloadUrl(
        fontItem: SubtitleFontsItem,
        downloadStateViewVisible: Boolean,
        state: DownloadState,
        requestModelBuild: () -> Unit,
        retryIntArray: IntArray,
        available: () -> Unit
    ) {
        val job = scope.launch {
            apiRequest { fontManagerService.getFont(fontItem.font.uniqueServerId!!) }
                .catch {
                    ToastHelper.from(MediaApplication.getInstance2())
                        .showToast(R.string.editor_download_failed)
                    state.setState(4)
                    requestModelBuild.invoke()
                }
                .collect {
                    if (it.data?.downloadUrl.isNullOrBlank()) {
                        ToastHelper.from(MediaApplication.getInstance2())
                            .showToast(R.string.editor_download_failed)
                        state.setState(4)
                        requestModelBuild.invoke()
                        return@collect
                    }
                    fontItem.font.downloadUrl = it.data!!.downloadUrl
                    requestModelBuild.invoke()
                    FontManager.getInstance().saveFont(fontItem.font)
                    onClicked(
                        fontItem,
                        downloadStateViewVisible,
                        state,
                        requestModelBuild,
                        retryIntArray,
                        available
                    )
                }
        }
        jobs[fontItem.postScriptName2] = job
    }

    /**
     * Callers pass retryIntArray as a one-element counter they own. It must start at 0 for a fresh
     * click to get its retry and for the cancel path to apply.
     */
    fun onClicked(
        fontItem: SubtitleFontsItem,
        downloadStateViewVisible: Boolean,
        state: DownloadState,
        requestModelBuild: () -> Unit,
        retryIntArray: IntArray,
        available: () -> Unit
    ) {
        // A paid font for a non-premium user opens the subscription screen instead of downloading.
        if (fontItem.price > 0.0 && !premiumService.isPremium) {
            Router.build("/app/subscription")
                .putExtra(
                    "mavericks:arg",
                    SubscriptionArgument(SubscriptionFrom.FONT)
                ).start()
            return
        }
        lastFontId = fontItem.postScriptName2
        // When this is false, no download starts, and available and requestModelBuild run at once.
        if (downloadStateViewVisible) {
            // Without a loaded download service, the click only shows the failure toast and leaves
            // the state untouched.
            if (!fontManagerService.isLoaded()) {
                ToastHelper.from(MediaApplication.getInstance2())
                    .showToast(R.string.editor_download_failed)
                return
            }
            val downloadId = downloadIds[fontItem.postScriptName2]
            // A click while the state is 2, with a known download id and no retry yet, stops the
            // download: any pending URL job is cancelled, setLanguage receives the id, and the
            // state becomes 5.
            if (state.getState() == 2 && !downloadId.isNullOrBlank() && retryIntArray[0] == 0) {
                val job = jobs[fontItem.postScriptName2]
                if (job != null) {
                    if (!job.isCompleted && !job.isCancelled) {
                        job.cancel()
                    }
                    jobs.remove(fontItem.postScriptName2)
                }
                fontManagerService.setLanguage(downloadId)
                ToastHelper.from(MediaApplication.getInstance2())
                    .showToast(R.string.editor_download_failed)
                state.setState(5)
                requestModelBuild.invoke()
                return
            }
            state.setState(2)
            requestModelBuild.invoke()
            val s = fontManagerService.downloadFont(fontItem.font, { _, progress, _ ->
                state.setState(2)
                state.setProgress(progress)
                requestModelBuild.invoke()
            }, { _, e ->
                // A fetch error is retried once with a freshly requested download URL
                if (e is FetchException && retryIntArray[0] < 1) {
                    // Worked count: the first FetchException sees 0, bumps it to 1 and
                    // re-requests; a second failure sees 1 and falls to the error branch.
                    retryIntArray[0]++
                    requestNewDownloadUrl(
                        fontItem,
                        downloadStateViewVisible,
                        state,
                        requestModelBuild,
                        retryIntArray,
                        available
                    )
                } else {
                    Logger.appLogger.log(
                        "silent download fail font " +
                                "${fontItem.font.elegantName ?: fontItem.font.postScriptName}  ${fontItem.font.style}"
                    )
                    ToastHelper.from(MediaApplication.getInstance2())
                        .showToast(R.string.editor_download_failed)
                    state.setState(4)
                    requestModelBuild.invoke()
                }
            }, { _, _ ->
                Logger.appLogger.log(
                    "silent download success font " +
                            "${fontItem.font.elegantName ?: fontItem.font.postScriptName}  ${fontItem.font.style}"
                )
                fontItem.font.downloadStatus = 3
                state.setState(3)
                state.setProgress(100)
                if (lastFontId == fontItem.postScriptName2) {
                    available.invoke()
                }
                requestModelBuild.invoke()
                FontManager.getInstance().saveFont(fontItem.font)
                // Restarts the style chain at Bold for this font's family.
                styleIndex = 0
                silentDownloadBoldItalicFont(fontItem)
            })
            if (!s.isNullOrBlank()) {
                downloadIds[fontItem.postScriptName2] = s
            }
        } else {
            available.invoke()
            requestModelBuild.invoke()
        }
    }
}
