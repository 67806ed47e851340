/*
 * Adapts an EditorComponent to RectItem; getBounds hands out a copy, so callers cannot alter the
 * stored rectangle.
 */
package com.fendevan.core.util

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

class ComponentItem(
    val editorComponent: EditorComponent,
    private val drawRectF: RectF
) : RectItem {
    override fun getBounds(): RectF {
        return RectF(drawRectF)
    }

}
