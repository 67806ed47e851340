/*
 * Spreads a list of text chunks across pages: the first chunk replaces the text of the subtitle on
 * the current page whose UUID matches, and each later chunk gets a new page. A new page is built
 * from the current draft and holds a duplicate of that subtitle with the chunk's text, and it is
 * saved on its own. The new pages are inserted after the current page in a copy of the page list.
 * The brief is then saved with that list, and the list is returned, all on the IO dispatcher.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.addSubtitleItem
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 插入多页使用
 */
class CreateNewPageToFitTextUseCase(private val getMarginsRectFUseCase: InsetRectCalculator) {
    /**
     * 把文本列表拆分成新的页面
     * @param textList 每份文字
     * @param subtitle 原来的字幕
     * @param draftBrief draft brief
     * @param draft 草稿
     * @param draftMeta 草稿元数据
     * @param draftPage 当前页面
     * @param draftPages 草稿页列表
     *
     * @return 新的页面列表
     */
    suspend fun createPagesToFitText(
        textList: List<CharSequence>,
        subtitle: TemplateSubtitle,
        draftBrief: DraftBrief,
        draft: Draft,
        draftMeta: DraftMeta,
        draftPage: DraftPage,
        draftPages: List<DraftPage>
    ): List<DraftPage> = withContext(Dispatchers.IO) {
        // The new pages go into this copy, so the caller's list is left as it was, and this copy
        // is what the method returns.
        val resultPages = ArrayList(draftPages)
        // 当前页面在pages的索引
        val position = resultPages.indexOf(draftPage)

        // Only the top inset is used below, divided by the render height to turn it into a
        // normalized offset.
        val marginsRectF = getMarginsRectFUseCase.createInsetRect(draft.renderRatioWidth, draft.renderRatioHeight)

        // 填充原来的页面
        val firstTextHolder = draft.subtitleItems?.firstOrNull {
            it.videoSubtitleDrawable.getUUID() == subtitle.getUUID()
        }

        // If no subtitle item matches the UUID, the first chunk is applied nowhere, and the loop
        // below still begins at the second chunk.
        firstTextHolder?.let { textHolder ->
            val listTemplateSubtitle = textHolder.videoSubtitleDrawable as TemplateSubtitle
            // An empty textList throws here when a match exists; with no match, an empty list
            // creates no pages.
            listTemplateSubtitle.handleTextInputResult(textList[0].toString(), 0)
            // A center of half the box height plus the normalized top inset puts the box's top
            // edge on the inset. For example, height 0.2, top 100 and render height 1000 give a
            // center of 0.2 and a top edge of 0.1.
            listTemplateSubtitle.updateComponentNormalizedCenter(0.5f, listTemplateSubtitle.normalizedHeight / 2f + marginsRectF.top / draft.renderRatioHeight)
        }

        val insertPages = mutableListOf<DraftPage>()
        // 处理后续页面
        textList.forEachIndexed { i, text ->
            if (i > 0) {
                // Each chunk after index 0 gets a page with a random UUID, and that ID also names
                // the page's folder under the brief's save directory.
                val newPage = DraftPage()
                newPage.localID = UUID.randomUUID().toString()
                val saveDirPath = draftBrief.saveDirPath + File.separator + newPage.localID
                val (pageMeta, pageDraft) = DraftPageEditorViewModel.createFromLastDraft(
                    draft,
                    saveDirPath
                )

                // 2. 复制一块字幕
                val duplicateLastPageElement = subtitle.duplicate()
                duplicateLastPageElement.handleTextInputResult(text.toString(), 0)
                // The duplicate gets the render size before its center is worked out from
                // normalizedHeight, in the same way as the first page.
                duplicateLastPageElement.setContainerSize(draft.renderRatioWidth, draft.renderRatioHeight)
                duplicateLastPageElement.updateComponentNormalizedCenter(0.5f, duplicateLastPageElement.normalizedHeight / 2f + marginsRectF.top / draft.renderRatioHeight)
                pageDraft.addSubtitleItem(duplicateLastPageElement, addToLayerOrder = true)

                // 4. 保存此草稿
                DraftManager.getInstance().onlySaveDraftAndMeta(draftBrief, newPage, pageMeta, pageDraft)

                // 记录新的页面
                insertPages.add(newPage)
            }
        }

        // 5. 把所有页面保存下来
        if (position != -1) {
            // 把新页面插入到此页后面
            resultPages.addAll(position + 1, insertPages)
        } else {
            // If the current page is not in the list, the new pages are added at the end.
            resultPages.addAll(insertPages)
        }

        // One save covers the brief, the current page, the full reordered list, the meta and the
        // draft.
        DraftManager.getInstance().save(
            draftBrief,
            draftPage,
            resultPages,
            draftMeta,
            draft
        )
        return@withContext resultPages
    }
}
