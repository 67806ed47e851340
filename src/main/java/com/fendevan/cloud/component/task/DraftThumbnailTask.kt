/*
 * Renders PNG thumbnails for draft pages one at a time and reports progress, completion or failure
 * through the inherited callback. setSource must run before start. start builds the page queue
 * from the caller's list, or else by filtering the draft's current pages. generateThumbnail then
 * walks the queue by index, and each successful capture starts the next page. The player field
 * holds only the current page's capture player; it is released before each new page and on cancel
 * or release.
 */
package com.fendevan.cloud.component.task

import android.graphics.Bitmap
import com.fendevan.common.component.download.DownloadTrunk
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import logging.Logger
import java.io.File

/**
 * Captures thumbnails for draft pages that have no thumbnail yet or still use a placeholder component image.
 */
class DraftThumbnailTask(private var taskType: Int, private var progress: Int) : DownloadTrunk() {

    private var draftBrief: DraftBrief? = null
    private var specifiedPages: List<DraftPage>? = null
    /**
     * This is the work queue. start fills it, setSource clears it, and generateThumbnail indexes
     * into it.
     */
    private val pages = mutableListOf<DraftPage>()
    private var player: ImageCaptureVideoPlayer? = null

    fun setSource(draftBrief: DraftBrief?, specifiedDraftPage: List<DraftPage>? = null) {
        this.draftBrief = draftBrief
        this.specifiedPages = specifiedDraftPage
        this.pages.clear()
    }

    override fun getWeight(): Int {
        return this.progress
    }

    override fun cancel() {
        releasePlayer()
    }

    override fun getType(): Int {
        return this.taskType
    }

    override fun pause() {
    }

    override fun release() {
        releasePlayer()
    }

    override fun start() {
        val draftBrief = this.draftBrief
        if (draftBrief == null) {
            callback?.onCompleted(getType())
            return
        }
        val specifiedDraftPages = this.specifiedPages
        // A non-empty caller list is used as given, so its pages skip the thumbnail-file and
        // placeholder checks.
        if (!specifiedDraftPages.isNullOrEmpty()) {
            pages.addAll(specifiedDraftPages)
        } else {
            val currentPages = draftBrief.loadCurrentPages()
            currentPages?.forEach { page ->
                filterPage(page, draftBrief)
            }
        }
        Logger.logger.debug("draftPages " + pages.size)
        if (pages.isNotEmpty()) {
            generateThumbnail(0)
        } else {
            // An empty queue, like a null brief, still ends with onCompleted, so the caller always
            // hears back.
            callback?.onCompleted(getType())
        }
    }

    private fun filterPage(draftPage: DraftPage, draftBrief: DraftBrief) {
        val thumbnailFile = draftPage.getThumbnailPath(draftBrief.saveDirPath)
        val thumbnailFileExists = StoragePathUtils.fileExists(thumbnailFile)
        // A page is queued when its thumbnail file is missing. Otherwise it is queued only when
        // its saved step data still references the placeholder image.
        if (!thumbnailFileExists) {
            pages.add(draftPage)
            return
        }
        // Step data is read from saveDirPath/step; if it fails to load, the page is not queued.
        val draftData = File(draftBrief.saveDirPath + File.separator + draftPage.step)
        val draft = Draft.loadDraftByDataFile(draftBrief.projectShareConfigInfo, draftData)
        if (draft != null && hasPlaceholderSlice(draft)) {
            pages.add(draftPage)
        }
    }

    private fun hasPlaceholderSlice(draft: Draft): Boolean {
        draft.videoSlices?.forEach { videoSlice ->
            val imagePath = videoSlice.imagePath
            // This is a substring match, so any image path in a video slice or sticker that
            // contains the placeholder file name counts.
            if (imagePath != null && imagePath.contains("placeholder_component.png")) {
                return true
            }
        }
        draft.stickerItems?.forEach { stickerItem ->
            stickerItem.stickerDalnoRel?.apply {
                val imagePath = imagePath
                if (imagePath != null && imagePath.contains("placeholder_component.png")) {
                    return true
                }
            }
        }
        return false
    }

    private fun generateThumbnail(index: Int) {
        val draftPage = pages[index]
        val draft = draftBrief?.loadDraft(draftPage)
        val meta = draftBrief?.loadDraftMeta(draftPage)
        if (draft != null && meta != null) {
            // The previous page's player is released before a new one is built, so at most one
            // player exists at a time.
            releasePlayer()
            player = ImageCaptureVideoPlayer.build(draft, true)
            player?.setCallback(object : ImageCaptureVideoPlayer.CaptureCallback {
                override fun onCaptured(savePath: String) {
                    Logger.logger.debug("onCaptureSuccess $savePath $index")
                    if (index == pages.size - 1) {
                        callback?.onCompleted(getType())
                    } else {
                        // Progress is the share of pages finished. For example, index 1 of 4 pages
                        // gives (2 * 100 / 4) = 50.
                        val progress = ((index + 1) * 100f / pages.size).toInt()
                        Logger.logger.debug("onCaptureSuccess progress $progress")
                        callback?.onProgress(getType(), progress)
                        // The next page starts from inside this capture callback, so pages are
                        // processed strictly in order.
                        generateThumbnail(index + 1)
                    }
                }

                override fun onError() {
                    Logger.logger.debug("onCaptureFailed")
                    // A failed capture reports an error and the chain stops here; later pages are
                    // not attempted.
                    callback?.onError(getType(), Exception("onCaptureFailed"))
                }
            })
            player?.capture(Bitmap.CompressFormat.PNG, 100, false, "thumb", meta.saveDirPath)
        } else {
            // A page whose draft or meta cannot be loaded is skipped without a progress report,
            // and the chain moves on or completes.
            Logger.logger.debug("generateThumbnail $draft $meta")
            if (index == pages.size - 1) {
                callback?.onCompleted(getType())
            } else {
                generateThumbnail(index + 1)
            }
        }
    }

    private fun releasePlayer() {
        player?.release()
        // Clearing the callback detaches this task from the released player.
        player?.setCallback(null)
        player = null
    }
}
