/*
 * Recomputes render order for a Draft's subtitles, stickers, layout components and video slices.
 * Items get their index from setupRenderIndex with layerOrder, a zOrder or list position, and a
 * per-type base (1000, 100, 0). Components then copy getMinRenderIndex, so they must come after
 * the items.
 */
package com.fendevan.videogenerator.draft

import com.fendevan.data.bean.Draft

/**
 * 重设字幕、贴纸、组件和 VideoSlice 的渲染层级
 */
fun Draft.resetRenderIndexes() {
    // layerOrder 非空时按列表顺序重设 zOrder
    val zOrderSetup = !layerOrder.isNullOrEmpty()
    if (subtitleItems == null) {
        subtitleItems = ArrayList()
    }
    // Only subtitles with a drawable are counted, so if there are three and the second has none,
    // the third gets zOrder 1.
    subtitleItems?.filter {
        it.videoSubtitleDrawable != null
    }?.forEachIndexed { index, videoTextureItem ->
        if (zOrderSetup) {
            videoTextureItem.zOrder = index
        }
        videoTextureItem.videoSubtitleDrawable.setupRenderIndex(layerOrder.orEmpty(), videoTextureItem.zOrder, 1000)
    }
    if (stickerItems == null) {
        stickerItems = ArrayList()
    }
    stickerItems?.forEachIndexed { index, stickerItem ->
        if (zOrderSetup) {
            stickerItem.zOrder = index
        }
        stickerItem.stickerDalnoRel.setupRenderIndex(layerOrder.orEmpty(), stickerItem.zOrder, 100)
    }

    setupAutoLayoutContainerComponent()
    setupSubtitleTemplate()

    autoLayoutContainerComponents.forEach { autoLayoutContainerComponent ->
        autoLayoutContainerComponent.getAutoLayoutComponents().forEach { autoLayoutComponent ->
            autoLayoutComponent.renderIndex = autoLayoutComponent.getMinRenderIndex()
        }
    }
    stickerGroupComponents.forEach {
        it.renderIndex = it.getMinRenderIndex()
    }
    gridLayoutComponents.forEach {
        it.renderIndex = it.getMinRenderIndex()
    }
    // Slices always use their list position, whether or not layerOrder is set.
    videoSlices.forEachIndexed { index, videoSlice ->
        videoSlice.setupRenderIndex(layerOrder.orEmpty(), index, 0)
    }
}
