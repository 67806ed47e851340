package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.BriefStep
import kotlinx.coroutines.runBlocking

class LoadUndoStep(
    private val briefStep: BriefStep,
    private val viewModel: FlowEditorViewModel,
    private val commit: SaveUndoItem
) : (FlowEditorState) -> Unit {
    override fun invoke(currentState: FlowEditorState) {
        // Blocks the calling thread until state is set and the save is completed.
        runBlocking {
            // A step without pages gives an empty list, so draftPage ends up null.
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
