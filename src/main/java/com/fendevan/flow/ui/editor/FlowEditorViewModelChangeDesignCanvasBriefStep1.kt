/*
 * Replaces the draft's design canvas with a copy of the given one, then passes the previous canvas
 * to the optional callback.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft

private suspend fun changeDesignCanvasBriefStep1(
    draft: Draft,
    designCanvas: DesignCanvas,
    update: (suspend (Draft, DesignCanvas) -> Unit)?
) {
    val oldBrief = draft.notNullDesignCanvas

    draft.designCanvas = designCanvas.copy()

    update?.invoke(draft, oldBrief)
}
