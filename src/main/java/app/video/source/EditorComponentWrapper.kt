/*
 * Holds an editor component in a mutable property. Both accessors read that property on each call,
 * so reassigning editorComponent changes what getComponent and getUUID return.
 */
package app.video.source

import com.fendevan.data.bean.EditorComponent

class EditorComponentWrapper<T : EditorComponent>(var editorComponent: T) : EditorComponentHolder {
    override fun getComponent(): EditorComponent {
        return editorComponent
    }

    override fun getUUID(): String {
        return editorComponent.getUUID()
    }
}
