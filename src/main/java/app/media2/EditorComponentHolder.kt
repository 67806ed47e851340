/*
 * Pairs an EditorComponent with its drawing rectangle. getBounds hands out a fresh copy of the
 * rectangle on every call.
 */
package app.media2

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

class EditorComponentHolder(
    private val editorComponent: EditorComponent,
    private val drawRectF: RectF
) : BoundsProvider {

    fun getEditorComponent(): EditorComponent {
        return editorComponent
    }

    override fun getBounds(): RectF {
        return RectF(drawRectF)
    }
}
