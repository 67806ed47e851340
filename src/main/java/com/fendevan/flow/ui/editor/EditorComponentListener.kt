/*
 * Interface that joins MatrixTransformable with a per-component editability check and a dismiss
 * call.
 */
package com.fendevan.flow.ui.editor

import app.zoom.MatrixTransformable
import com.fendevan.data.bean.EditorComponent

interface EditorComponentListener : MatrixTransformable {
    fun isEditable(editorComponent: EditorComponent): Boolean

    fun dismiss()
}
