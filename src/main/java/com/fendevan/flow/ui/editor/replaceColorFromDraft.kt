package com.fendevan.flow.ui.editor

import app.menu.ColorPair
import com.fendevan.common.utils.draft.collectColorStatistics
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.replaceColorFromDraft(
    draft: Draft,
    args: ColorPair,
    isCaption: Boolean,
    viewModel: FlowEditorViewModel
) {
    val result = draft.collectColorStatistics(args.colorValue, isCaption)
    // The brand kit fetch and the menu emission run on this scope, without holding the calling thread.
    launch {
        emitReplaceColorMenu(viewModel, args, result, draft)
    }
}
