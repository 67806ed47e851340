package com.fendevan.flow.ui.editor.domain

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.data.bean.Draft
import app.permission.ParcelUtils

/**
 * Finds specific subtitle drawable types from a draft.
 */
class VideoSubtitleFinder {

    /**
     * Finds a video subtitle by its text type.
     * Handles cloning and layer ordering so that the subtitle with the highest render index is returned.
     *
     * @param draft The draft to search
     * @param textType The text type to find
     * @return The matching VideoSubtitleDrawable, or null if not found
     */
    fun findSubtitleByTextType(draft: Draft?, textType: Int): VideoSubtitleDrawable? {
        if (draft == null) return null

        // setupRenderIndexAndZOrder writes onto the drawables, so this uses the clone. A null
        // clone falls back to changing the passed draft.
        val mutableDraft = ParcelUtils.copyParcelableOrNull(draft) ?: draft
        val orderList = mutableDraft.layerOrder!!

        val subtitleList = mutableDraft.subtitleItems?.mapNotNull { videoTextureItem ->
            if (videoTextureItem.videoSubtitleDrawable is VideoSubtitleDrawable) {
                (videoTextureItem.videoSubtitleDrawable as VideoSubtitleDrawable).apply {
                    this.setupRenderIndexAndZOrder(orderList, videoTextureItem.zOrder)
                }
            } else {
                null
            }
        }?.toMutableList()

        // Sorting by descending render index returns the topmost subtitle when several share a
        // text type.
        subtitleList?.sortWith(SubtitleRenderIndexComparator())

        return subtitleList?.firstOrNull { it.textType == textType }
    }

    /**
     * Comparator for sorting subtitles by render index (descending).
     */
    private class SubtitleRenderIndexComparator : Comparator<VideoSubtitleDrawable> {
        /**
         * The swapped operands give descending order.
         */
        override fun compare(o1: VideoSubtitleDrawable, o2: VideoSubtitleDrawable): Int =
            o2.renderIndex.compareTo(o1.renderIndex)
    }
}
