/*
 * Hands resizing of the draft's canvas to MaterialLayoutUtil and suspends until that call returns.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.core.util.MaterialLayoutUtil
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft

/**
 * Resize canvas to [newCanvas].
 */
internal suspend fun resizeCanvasFunction(draft: Draft, newCanvas: DesignCanvas) {
    MaterialLayoutUtil.resizeDraftCanvas(draft, newCanvas)
}
