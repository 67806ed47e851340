package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent
import display.transform.TransformListener

/**
 * Extends TransformListener, so implementers must also handle its transform callbacks.
 */
interface EditorActionHandler : TransformListener {
    fun dismiss()
    fun canApply(editorComponent: EditorComponent): Boolean
}
