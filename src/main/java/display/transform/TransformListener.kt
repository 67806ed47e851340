/*
 * Callback for listeners that want the zoom drawer's current display matrix.
 */
package display.transform

import android.graphics.Matrix
import com.fendevan.editorwidget.panel.EditorOperationListener

interface TransformListener : EditorOperationListener {
    fun onTransformChanged(matrix: Matrix)
}
