/*
 * A renderer for a wrapped container component that also exposes renderers for its children.
 */
package app.video.source

import com.fendevan.data.bean.EditorContainerComponent

interface ContainerRenderer<T : EditorContainerComponent> : EditorRenderer<EditorComponentWrapper<T>> {
    val children: List<EditorRenderer<*>>
}
