package app.zoom

import android.graphics.Matrix
import com.fendevan.editorwidget.panel.EditorPanelListener

/**
 * Listener that is notified with the display [Matrix] whenever the zoom transform changes.
 */
public interface MatrixTransformable : EditorPanelListener {

    /**
     * Called with the current display [transform].
     */
    public fun applyMatrix(transform: Matrix)
}
