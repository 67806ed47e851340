package com.fendevan.flow.ui.editor

import app.editor.common.SvgColor
import com.fendevan.common.utils.draft.collectDraftColors
import com.fendevan.data.bean.Draft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal fun CoroutineScope.replaceColorFromDraft(
    draft: Draft,
    args: SvgColor,
    isCaption: Boolean,
    viewModel: FlowEditorViewModel
) {
    val result = collectDraftColors(draft, args.color, isCaption)
    // runBlocking holds the calling thread until the brand kit fetch and the menu emission finish.
    runBlocking {
        emitReplaceColorMenu(viewModel, args, result, draft)
    }
}
