package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable

import app.permission.ParcelUtils

/**
 * SubtitleSelector finds the [VideoSubtitleDrawable] of a draft whose
 * [VideoSubtitleDrawable.textType] matches a given text type.
 *
 * Key behaviors:
 * - Returns `null` if the draft is `null` or contains no subtitle items
 * - Returns `null` if no subtitle with matching text type exists
 * - When several subtitles match, the one with the highest render index wins
 */
class SubtitleSelector {
  /**
   * Finds and returns the [VideoSubtitleDrawable] whose
   * [VideoSubtitleDrawable.textType] matches [textType].
   *
   * - Sets up render index and z-order of every subtitle drawable in the draft
   * - Orders the subtitles by render index, highest first
   * - Returns the first subtitle whose [VideoSubtitleDrawable.textType] matches
   *   the target
   * - Returns `null` if the draft contains no subtitles or no match is found
   *
   * @param inputDraft The source draft containing subtitle items to search
   * @param textType The text type of the subtitle to find
   * @return The matching subtitle drawable, or `null` if not found
   */
  fun findSubtitleByTextType(inputDraft: Draft?, textType: Int): VideoSubtitleDrawable? {
    // A null draft returns before any copy is attempted, so nothing downstream sees null.
    if (inputDraft == null) {
      return null
    }

    // Use the copy when one is available, else the draft itself
    val draftCopy: Draft = ParcelUtils.copyParcelableOrNull(inputDraft) ?: inputDraft

    // Collect all subtitle drawables after setting up their render indices
    val subtitleList = mutableListOf<VideoSubtitleDrawable>()

    // A null subtitleItems leaves the list empty, so the result is null. Items whose drawable is
    // not a VideoSubtitleDrawable are skipped.
    draftCopy.subtitleItems?.forEach { item ->
      val videoDrawable = item.videoSubtitleDrawable
      if (videoDrawable is VideoSubtitleDrawable) {
        // This must run before the sort, because the comparator reads renderIndex.
        videoDrawable.setupRenderIndexAndZOrder(draftCopy.layerOrder!!, item.zOrder)
        subtitleList.add(videoDrawable)
      }
    }

    // Sort by render index in descending order
    if (subtitleList.size > 1) {
      // sortWith is stable, so among subtitles with equal render index the earlier item in
      // subtitleItems stays first and wins the match.
      subtitleList.sortWith(RenderIndexComparator())
    }

    // Return the first subtitle that matches the target textType
    return subtitleList.firstOrNull { it.textType == textType }
  }

  /**
   * Comparator that sorts [VideoSubtitleDrawable] instances by their render
   * indices in descending order.
   */
  private class RenderIndexComparator : Comparator<VideoSubtitleDrawable> {
    override fun compare(
      o1: VideoSubtitleDrawable,
      o2: VideoSubtitleDrawable,
    ): Int {
      // Swapping o2 and o1 gives descending order. For example, indices 1, 3, 2 sort as 3, 2, 1.
      return compareValues(o2.renderIndex, o1.renderIndex) // Descending order by renderIndex
    }
  }
}
