package com.fendevan.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.SparseArray
import cache.BitmapLoader
import app.cache.CacheBitmapKey
import com.fendevan.data.bean.DalnoRel
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import app.media.source.ReleasableMediaSource
import preview.ClipRenderer
import app.preview.cache.StickerSliceController

/**
 * eventQueue posts a Runnable to the GL thread. GL objects such as textures and surfaces are
 * created only through it, never directly from listener callbacks.
 */
class GLVideoPlayer(context: Context, private val eventQueue: (Runnable) -> Unit) :
    PlayerControl, GLSurfaceView.Renderer {

    private inner class StickerListener : StickerSliceController.Listener {
        override fun onCurrentMediaSourceChanged(singlePlayMediaSource: ReleasableMediaSource<DalnoRel>) {
            // Before initialization, only the renderer whose media type matches the new source
            // gets it. Every other sticker renderer is cleared with null, so at most one shows
            // content.
            if (!initialized) {
                val count = stickerRenderers.size()
                for (index in 0 until count) {
                    val mediaType = stickerRenderers.keyAt(index)
                    val stickerRenderer = stickerRenderers[mediaType]
                    if (singlePlayMediaSource.mediaType == mediaType) {
                        stickerRenderer?.setSource(singlePlayMediaSource)
                    } else {
                        stickerRenderer?.updateMediaSource(null)
                    }
                }
            }
            // The start time is updated even when already initialized.
            sliceController.updateStartTimeUs(singlePlayMediaSource.item.startTimeUs)
        }

        override fun onVisibleSourcesChanged(
            mediaSourceSparseArray: SparseArray<ReleasableMediaSource<DalnoRel>>,
            timeUs: Long,
            zOrderChanged: Boolean,
            positionChanged: Boolean
        ) {
            try {
                var foundDraft = false
                for (index in 0 until mediaSourceSparseArray.size()) {
                    val mediaType = mediaSourceSparseArray.keyAt(index)
                    val mediaSource = mediaSourceSparseArray.valueAt(index)
                    // A renderer is created the first time its media type appears, so the map only
                    // grows here.
                    val stickerRenderer = if (stickerRenderers.indexOfKey(mediaType) < 0) {
                        createStickerRenderer(mediaType)
                    } else {
                        stickerRenderers[mediaType]
                    }
                    if (!stickerRenderer.isReady && seekPending) {
                        Logger.appLogger.debug("stickerTrackRenderer init $mediaType")
                        // Ensure surface creation is done on the GL thread
                        eventQueue(Runnable {
                            stickerRenderer.createTexture()
                            // -1 means no surface size is known yet. The size is then applied
                            // later, when the surface reports it.
                            if (renderWidth != -1 && renderHeight != -1) {
                                stickerRenderer.setSize(renderWidth, renderHeight)
                            }
                        })
                    }
                    if (mediaSource.item.referenceDraft != null) {
                        foundDraft = true
                        // Lazily create SliceRenderer when we actually have drafts to show
                        if (sliceRenderer == null) {
                            // The slice renderer is created only once a draft is present. It is
                            // reused for every later draft.
                            sliceRenderer = createSliceRenderer()
                        }
                        // Ensure surface creation is done on the GL thread
                        eventQueue(Runnable {
                            sliceRenderer?.onSurfaceCreated()
                            if (seekPending) {
                                Logger.appLogger.debug("draftStickerTrackRenderer init $mediaType")
                                if (renderWidth != -1 && renderHeight != -1) {
                                    sliceRenderer?.onSurfaceChanged(renderWidth, renderHeight)
                                }
                            }
                            // The Runnable captures this iteration's mediaSource and timeUs, so it
                            // binds the values from this update even if it runs later.
                            sliceRenderer?.bindSlice(mediaSource.item.referenceDraft, mediaSource, timeUs)
                        })
                        getPlaybackListener()?.let { sliceRenderer?.setPlayerListener(it) }
                    }
                }
                if (!foundDraft) {
                    // With no draft among the visible sources, the slice renderer is unbound. This
                    // call runs on the calling thread, not through eventQueue.
                    sliceRenderer?.bindSlice(null, null, timeUs)
                }

                val size = stickerRenderers.size()
                for (index in 0 until size) {
                    val mediaType = stickerRenderers.keyAt(index)
                    val stickerRenderer = stickerRenderers.valueAt(index)
                    // This covers every known renderer, not just the visible ones. SparseArray.get
                    // returns null for a missing key, so hidden types receive a null source.
                    stickerRenderer.updateMediaSource(
                        mediaSourceSparseArray[mediaType],
                        timeUs,
                        zOrderChanged
                    )
                }
            } catch (e: Exception) {
                // Any failure is logged and swallowed, so renderers after the failing entry keep
                // their previous source.
                Logger.appLogger.error(e, "error while onCurrentMediaSourceChange")
            }
        }

        override fun onZOrderChanged(
            mediaSourceSparseArray: SparseArray<ReleasableMediaSource<DalnoRel>>,
            timeUs: Long,
            mediaType: Int
        ) {
            // A negative mediaType starts no renderer but still refreshes all of them.
            if (mediaType >= 0) {
                stickerRenderers[mediaType]?.start()
            }
            for (index in 0 until stickerRenderers.size()) {
                val currentMediaType = stickerRenderers.keyAt(index)
                val stickerRenderer = stickerRenderers[currentMediaType]
                stickerRenderer?.updateMediaSource(
                    mediaSourceSparseArray[currentMediaType],
                    timeUs,
                    true
                )
            }
        }
    }

    private var sliceRenderer: ClipRenderer? = null

    private class PreloadCallback(
        private val imageList: CopyOnWriteArrayList<CacheBitmapKey>,
        private val player: GLVideoPlayer
    ) :
        BitmapLoader.LoadCallback {

        override fun onLoaded(key: CacheBitmapKey?, bitmap: Bitmap?) {
            Logger.appLogger.info("onLoaded $key")
            // Every entry equal to key is removed, so duplicates count as loaded together. A key
            // not in the list changes nothing.
            imageList.removeAll { it == key }
            Logger.appLogger.info("onLoaded imageList ${imageList.size}")
            // Completion fires once, when the last key arrives. Removing the listener stops later
            // loads from reaching this callback.
            if (imageList.isEmpty()) {
                BitmapLoader.getInstance().removeListener(this)
                player.preloadDone.set(true)
                if ((player.pendingImages?.size ?: 0) == 0) {
                    player.readyListener?.perform()
                    // Passing null removes every pending callback and message on mainHandler, not
                    // just those posted for preloading.
                    player.mainHandler.removeCallbacksAndMessages(null)
                }
            }
        }
    }
}
