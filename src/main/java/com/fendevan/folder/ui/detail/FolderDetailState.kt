/*
 * Immutable MvRx state for a folder's draft screen: its drafts, their async load, the selected
 * draft paths, and the async import and continue-edit results.
 */
package com.fendevan.folder.ui.detail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftFolder

/**
 * selectedDraftSet holds saveDirPath strings, and update is flipped on each selection change so
 * every change yields a state unequal to the previous one.
 */
data class FolderDetailState(
        val folder: DraftFolder,
        val draftList: List<DraftBrief> = listOf(),
        val draftListRequest: Async<List<DraftBrief>> = Uninitialized,
        val updateTimeSortMap: Map<Int, List<DraftBrief>> = mutableMapOf(),
        val selectedDraftSet: Set<String> = setOf(),
        val update: Boolean = false,
        val importRequest: Async<DraftPath> = Uninitialized,
        val createFlowContinueEditRequest: Async<String> = Uninitialized
) : MvRxState {

    /**
     * Only the argument's folder is taken, so every other field starts at its default.
     */
    constructor(arg: Argument) : this(arg.folder)

}
