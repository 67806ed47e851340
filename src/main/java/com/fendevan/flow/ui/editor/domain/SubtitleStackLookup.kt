package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer

import app.permission.ParcelUtils

/**
 * Searches subtitle stack containers by template MD5.
 *
 * The draft is copied first, containers are sorted by descending render index,
 * and the first container with a matching template MD5 is returned.
 */
class SubtitleStackLookup {

    fun findStackContainerByMd5(draft: Draft?, md5: String?): SubtitleTemplateStackContainer? {
        if (draft == null || md5 == null) return null
        // setupRenderIndexAndZOrder mutates containers, so it runs on a copy. If the copy fails,
        // the live draft's containers are mutated and returned instead.
        val sessionSafeDraft = ParcelUtils.copyParcelableOrNull(draft) ?: draft
        val containers = mutableListOf<SubtitleTemplateStackContainer>()
        sessionSafeDraft.subtitleItems?.forEach { item ->
            val subtitle = item.videoSubtitleDrawable
            if (subtitle is SubtitleTemplateStackContainer) {
                subtitle.setupRenderIndexAndZOrder(sessionSafeDraft.layerOrder!!, item.zOrder)
                containers.add(subtitle)
            }
        }
        // Highest render index first, so the topmost matching container wins.
        if (containers.size > 1) {
            containers.sortWith(SubtitleStackRenderIndexComparator())
        }
        // Returns null when nothing matches. A match belongs to the copied draft whenever the copy
        // succeeded.
        return containers.firstOrNull { it.templateMd5 == md5 }
    }

    // Orders containers by descending render index.
    private class SubtitleStackRenderIndexComparator : Comparator<SubtitleTemplateStackContainer> {
        override fun compare(
            left: SubtitleTemplateStackContainer,
            right: SubtitleTemplateStackContainer
        ): Int {
            // right and left are swapped to give descending order.
            return compareValues(right.renderIndex, left.renderIndex)
        }
    }
}
