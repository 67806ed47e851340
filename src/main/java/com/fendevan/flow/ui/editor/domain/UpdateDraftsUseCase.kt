/*
 * Runs a caller-supplied change on the draft of every page in the brief, then saves everything
 * through DraftManager and returns its BriefStep result, on the IO dispatcher. For the current
 * page, the in-memory draft passed in is used. Every other page's draft is loaded from the brief.
 */
package com.fendevan.flow.ui.editor.domain

import com.fendevan.data.bean.BriefStep
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.permission.ParcelUtils

/**
 * 循环草稿修改状态
 */
class UpdateDraftsUseCase {
    suspend fun updateDrafts(
        draftBrief: DraftBrief,
        draft: Draft,
        draftPage: DraftPage,
        draftPages: List<DraftPage>,
        update: (Draft) -> Unit
    ): BriefStep? = withContext(Dispatchers.IO) {
        val drafts = mutableListOf<Draft>()
        // If loadCurrentPages returns null, no drafts are collected and update is never called,
        // but the save below still runs. Pages whose draft fails to load are left out.
        draftBrief.loadCurrentPages()?.forEach {
            if (it.localID != draftPage.localID) {
                val loadDraft = draftBrief.loadDraft(it)
                loadDraft?.let { loaded ->
                    drafts.add(loaded)
                }
            } else {
                drafts.add(draft)
            }
        }

        // Each draft is changed in place before any saving happens.
        drafts.forEach {
            update(it)
        }

        // 保存草稿
        val index = draftPages.indexOf(draftPage)
        return@withContext DraftManager.getInstance().save(
            draftBrief,
            ParcelUtils.copyParcelableListSafe(draftPages),
            drafts,
            index,
            false
        )
    }
}
