/*
 * Immutable MvRx state for trashed drafts: the async list load, the current selection, and delete
 * and restore results, all starting Uninitialized or empty.
 */
package com.fendevan.brasanor.ui.trash

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief

data class DraftTrashState(
    val draftsRequest: Async<List<DraftBrief>> = Uninitialized,
    val selectedDrafts: List<DraftBrief> = emptyList(),
    val deleteRequest: Async<Int> = Uninitialized,
    val restoreRequest: Async<Int> = Uninitialized
) : MvRxState
