package com.fendevan.flow.ui.editor.domain

import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.data.bean.Draft
import app.permission.ParcelUtils

/**
 * Finds template stacks by MD5 hash.
 */
class TemplateStackFinder {

    /**
     * Finds a template stack by its MD5 hash.
     * Handles cloning and layer ordering.
     *
     * @param draft The draft to search
     * @param md5 The MD5 hash to search for
     * @return The matching SubtitleTemplateStackContainer, or null if not found
     */
    fun findTemplateStack(
        draft: Draft?,
        md5: String?
    ): SubtitleTemplateStackContainer? {
        // A null draft or md5 finds nothing.
        if (draft == null || md5 == null) return null

        // setupRenderIndexAndZOrder writes onto the stacks, so this works on the clone. When
        // cloneDraft returns null, the stacks of the passed draft are changed.
        val mutableDraft = ParcelUtils.copyParcelableOrNull(draft) ?: draft
        val orderList = mutableDraft.layerOrder!!

        val templateStackList = mutableDraft.subtitleItems?.mapNotNull { videoTextureItem ->
            if (videoTextureItem.videoSubtitleDrawable is SubtitleTemplateStackContainer) {
                (videoTextureItem.videoSubtitleDrawable as SubtitleTemplateStackContainer).apply {
                    this.setupRenderIndexAndZOrder(orderList, videoTextureItem.zOrder)
                }
            } else {
                null
            }
        }?.toMutableList()

        // Sorting by descending render index makes the topmost stack win when several share an
        // MD5.
        templateStackList?.sortWith(StackRenderIndexComparator())

        return templateStackList?.firstOrNull { it.templateMd5 == md5 }
    }

    /**
     * Comparator for sorting template stacks by render index (descending).
     */
    private class StackRenderIndexComparator : Comparator<SubtitleTemplateStackContainer> {
        /**
         * The swapped operands give descending order.
         */
        override fun compare(
            o1: SubtitleTemplateStackContainer,
            o2: SubtitleTemplateStackContainer
        ): Int = (o2.renderIndex).compareTo(o1.renderIndex)
    }
}
