/*
 * Prepares a loaded draft for rendering. It gives subtitle, sticker and video layers render
 * indices, passing base values 1000, 100 and 0, and loads effect info for sticker and video effect
 * slices. setupDraft does this work synchronously. Three wrappers run it: blocking the caller,
 * fire-and-forget in GlobalScope, or with a callback. After the subtitle and sticker passes,
 * layout components get their render index reset to their minimum. applyContainerSize pushes one
 * width and height to every layer group and stores it as the render ratio.
 */
package com.fendevan.core.draft

import app.AppHolder
import com.fendevan.core.util.FxHelper
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EffectSlice
import java.util.function.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger

fun Draft.setupBlocking() = runBlocking {
    this@setupBlocking.setupDraft()
}

fun Draft.setupAsync() {
    GlobalScope.launch {
        this@setupAsync.setupDraft()
    }
}

/**
 * The callback runs on a GlobalScope worker thread and only if setup succeeds. A thrown exception
 * is logged and the callback is skipped.
 */
fun Draft.setupWithCallback(callback: Consumer<Unit>) {
    GlobalScope.launch {
        try {
            this@setupWithCallback.setupDraft()
            callback.accept(Unit)
        } catch (e: Exception) {
            Logger.e(e, "Failed to setup draft")
        }
    }
}

fun Draft.setupDraft() {
    // With a saved layer order, z-orders are renumbered by list position
    var useAbsZOrder = this.layerOrder.isNullOrEmpty()
    if (this.subtitleItems == null) {
        this.subtitleItems = ArrayList()
    }
    // Items without a drawable are dropped before indexing, so positions count kept items only.
    // With [A, B with no drawable, C], C gets zOrder 1 when a layer order exists.
    val subtitleItems = this.subtitleItems
        ?.filter { it.videoSubtitleDrawable != null }
    subtitleItems?.forEachIndexed { index, it ->
        if (!useAbsZOrder) {
            it.zOrder = index
        }
        val videoSubtitleDrawable = it.videoSubtitleDrawable
        // Only a targetTrack of 1 marks the drawable as a sticker track.
        videoSubtitleDrawable.isStickerTrack =
            it.targetTrack == 1
        videoSubtitleDrawable.setupRenderIndex(
            this.layerOrder,
            it.zOrder,
            1000
        )
    }

    if (this.stickerItems == null) {
        this.stickerItems = ArrayList()
    }
    val stickerVideoSlices = this.stickerItems
    stickerVideoSlices?.forEachIndexed { index, it ->
        if (!useAbsZOrder) {
            it.zOrder = index
        }
        val stickerDalnoRel = it.stickerDalnoRel
        stickerDalnoRel.setupRenderIndex(
            this.layerOrder,
            it.zOrder,
            100
        )
        setupEffectSlice(stickerDalnoRel.effectSlices)
    }

    // The component render-index resets below run after these two setup calls.
    this.setupAutoLayoutContainerComponent()

    this.setupSubtitleTemplate()

    this.autoLayoutContainerComponents.forEach {
        it.autoLayoutComponents.forEach { component ->
            component.renderIndex = component.minRenderIndex
        }
    }

    this.stickerGroupComponents.forEach {
        it.renderIndex = it.minRenderIndex
    }

    this.gridLayoutComponents.forEach {
        it.renderIndex = it.minRenderIndex
    }

    this.melsaVexLayoutComponents.forEach {
        it.renderIndex = it.minRenderIndex
    }

    val videoSlices = this.videoSlices
    // Video slices are always indexed by list position, whatever useAbsZOrder says.
    videoSlices.forEachIndexed { index, it ->
        it.setupRenderIndex(
            this.layerOrder,
            index,
            0
        )
        setupEffectSlice(it.effectSlices)
    }
}

/**
 * Each lookup blocks the current thread in its own runBlocking, one slice after another. A null
 * list is a no-op.
 */
fun setupEffectSlice(effectSlices: List<EffectSlice>?) {
    effectSlices?.forEach {
        it.effectInfo = runBlocking {
            FxHelper.getEffectInfo(AppHolder.getApplication(), it.uniqueKey)
        }
    }
}

fun Draft.applyContainerSize(width: Int, height: Int) {
    videoSlices?.forEach {
        it.setContainerSize(width, height)
    }
    stickerItems?.map {
        it.stickerDalnoRel
    }?.forEach {
        it.setContainerSize(width, height)
    }
    subtitleItems?.map {
        it.videoSubtitleDrawable
    }?.forEach {
        it.setContainerSize(width, height)
    }
    autoLayoutContainerComponents?.forEach {
        it.setContainerSize(width, height)
    }
    stickerGroupComponents?.forEach {
        it.setContainerSize(width, height)
    }
    gridLayoutComponents?.forEach {
        it.setContainerSize(width, height)
    }
    melsaVexLayoutComponents?.forEach {
        it.setContainerSize(width, height)
    }
    // The render ratio is recorded only after every layer group has received the new size.
    renderRatioWidth = width
    renderRatioHeight = height
}
