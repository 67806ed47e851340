/*
 * Restores an undo step into the editor: it takes the step's pages, chooses which page to show,
 * writes both into the view model's state, then calls the commit's onComplete.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BriefStep

class LoadUndoStep(
    private val briefStep: BriefStep,
    private val viewModel: FlowEditorViewModel,
    private val commit: SaveUndoItem
) {
    suspend operator fun invoke(currentState: FlowEditorState) {
        // Suspends, without blocking the thread, until state is set and the save is completed.
        run {
            // A step with null pages gives an empty list, so draftPage also ends up null.
            val draftPages = briefStep.pages ?: emptyList()
            // 优先匹配当前页面，找不到则取最新页面
            val draftPage = draftPages.firstOrNull { it.localID == currentState.draftPage?.localID }
                ?: draftPages.firstOrNull { it.localID == briefStep.latestPageLocalID }
            viewModel.reduceStateFromModel {
                it.copy(
                    draftPages = draftPages,
                    draftPage = draftPage
                )
            }
            commit.onComplete()
        }
    }
}
