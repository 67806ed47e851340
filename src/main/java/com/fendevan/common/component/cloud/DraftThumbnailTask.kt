/*
 * Regenerates draft page thumbnails one page at a time as a trunk task. setSource stores the brief
 * and an optional page list. start then picks the pages that need work and captures index 0. Each
 * successful capture from a fresh ImageCaptureVideoPlayer triggers the next index and reports
 * progress, until the last page completes the task. Only one player is held at a time; it is
 * released before the next is created, and on cancel or release.
 */
package com.fendevan.common.component.cloud

import android.graphics.Bitmap
import android.text.TextUtils
import com.fendevan.common.component.download.BaseTrunkTask
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import java.io.File
import logging.Logger

/**
 * 缩略图生成
 */
class DraftThumbnailTask(override val type: Int, override val progress: Int) : BaseTrunkTask() {
    /**
     * With no brief, start reports completion at once and does no work.
     */
    private var brief: DraftBrief? = null
    /**
     * Caller-supplied pages. When this is null or empty, start loads the brief's current pages and
     * filters them instead.
     */
    private var pages: List<DraftPage>? = null
    /**
     * Pages queued for capture, indexed by generateThumbnail's start argument. The list is cleared
     * only in setSource, while start appends to it.
     */
    private val draftPages = mutableListOf<DraftPage>()
    private var player: ImageCaptureVideoPlayer? = null

    /**
     * Queues a page when it reports no thumbnail path, or when its step file loads as a draft that
     * still uses the placeholder image. A step file that fails to load leaves the page out.
     */
    private fun collectPage(page: DraftPage, brief: DraftBrief) {
        if (TextUtils.isEmpty(page.getThumbnailPath(brief.saveDirPath))) {
            draftPages.add(page)
            return
        }
        val draft =
            Draft.loadDraftByDataFile(
                brief.projectShareConfigInfo,
                File(brief.saveDirPath + File.separator + page.step)
            ) ?: return
        if (hasPlaceholderSlice(draft)) {
            draftPages.add(page)
        }
    }

    /**
     * True if any video slice image path or any sticker image path contains the placeholder file
     * name; video slices are checked first.
     */
    private fun hasPlaceholderSlice(draft: Draft): Boolean {
        return draft.videoSlices?.find {
            it.imagePath?.contains("placeholder_component.png") == true
        }?.let { true } ?: draft.stickerItems?.find {
            it.stickerDalnoRel?.imagePath?.contains("placeholder_component.png") == true
        }?.let { true } ?: false
    }

    override fun start() {
        val brief = brief
        if (brief == null) {
            callback?.onCompleted(type)
            return
        }
        if (pages.isNullOrEmpty()) {
            val pages = brief.loadCurrentPages()
            pages?.forEach {
                this@DraftThumbnailTask.collectPage(it, brief)
            }
        } else {
            // Explicitly given pages are queued as they are, without the placeholder check.
            draftPages.addAll(pages ?: emptyList())
        }
        Logger.instance.log("draftPages ${draftPages.size}")
        if (draftPages.isEmpty()) {
            callback?.onCompleted(type)
        } else {
            generateThumbnail(0)
        }
    }

    private fun generateThumbnail(start: Int) {
        val draftPage = draftPages[start]
        val draft = brief?.loadDraft(draftPage)
        val meta = brief?.loadDraftMeta(draftPage)
        if (draft != null && meta != null) {
            // Each page gets its own player, so the previous one is shut down first.
            releasePlayer()
            player = ImageCaptureVideoPlayer.create(draft, true)
            player?.listener = (object : ImageCaptureVideoPlayer.CaptureListener {
                override fun onCaptured(savePath: String) {
                    Logger.instance.log("onCaptureSuccess $savePath ${start}")
                    // The last index ends the task without a progress call. Otherwise progress
                    // counts finished pages: with 4 pages, index 0 gives 100 * 1 / 4 = 25, and
                    // then index 1 starts.
                    if (start == draftPages.size - 1) {
                        this@DraftThumbnailTask.callback?.onCompleted(type)
                    } else {
                        val progress = (100f * (start + 1) / draftPages.size).toInt()
                        Logger.instance.log("onCaptureSuccess progress $progress")
                        this@DraftThumbnailTask.callback?.onProgress(type, progress)
                        generateThumbnail(start + 1)
                    }
                }

                override fun onFailed() {
                    Logger.instance.log("onCaptureFailed")
                    // A failed capture reports an error and ends the chain, so later pages are not
                    // attempted.
                    callback?.onError(type, Exception("onCaptureFailed"))
                }
            })
            player?.startCapture(Bitmap.CompressFormat.PNG, 100, false, "thumb", meta.saveDirPath)
        } else {
            // If the draft or its meta cannot be loaded, this page is skipped and the chain goes
            // on, or completes if it was the last.
            Logger.instance.log("generateThumbnail $draft $meta")
            if (start == draftPages.size - 1) {
                callback?.onCompleted(type)
            } else {
                generateThumbnail(start + 1)
            }
        }
    }

    private fun releasePlayer() {
        player?.setRenderEnabled(false)
        // Detaching the listener keeps late callbacks from a released player from advancing the
        // chain.
        player?.listener = null
        player = null
    }

    /**
     * Call this before start. It replaces the source and clears the queued pages that start
     * appends to.
     */
    fun setSource(brief: DraftBrief?, pages: List<DraftPage>? = null) {
        this.brief = brief
        this.pages = pages
        draftPages.clear()
    }

    override fun release() {
        releasePlayer()
    }

    override fun pause() {
    }

    override fun cancel() {
        releasePlayer()
    }
}
