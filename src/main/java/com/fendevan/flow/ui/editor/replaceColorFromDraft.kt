package com.fendevan.flow.ui.editor

import app.menu.ColorPair
import com.fendevan.common.utils.draft.collectColorStatistics
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal fun CoroutineScope.replaceColorFromDraft(
    draft: Draft,
    args: ColorPair,
    isCaption: Boolean,
    viewModel: FlowEditorViewModel
) {
    val result = draft.collectColorStatistics(args.colorValue, isCaption)
    // runBlocking holds the calling thread until the brand kit fetch and the menu emission finish.
    runBlocking {
        emitReplaceColorMenu(viewModel, args, result, draft)
    }
}
