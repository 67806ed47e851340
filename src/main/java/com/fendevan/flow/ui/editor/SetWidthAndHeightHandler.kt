/*
 * Resizes an editor component to a target width and height in canvas pixels, pinned at its center.
 * Nothing happens when the draft or its design canvas is null.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition

internal class SetWidthAndHeightHandler(
    private val state: FlowEditorState,
    private val isLockRatio: Boolean,
    private val width: Float,
    private val height: Float
) : (EditorComponent) -> Unit {
    override fun invoke(editorComponent: EditorComponent) {
        // Scale factors relative to the component's current size in canvas pixels
        state.draft?.designCanvas?.let { canvas ->
            if (!isLockRatio) {
                editorComponent.handleComponentResize(
                    width / (editorComponent.componentNormalizedWidth * canvas.pixelWidth),
                    height / (editorComponent.componentNormalizedHeight * canvas.pixelHeight),
                    EditorComponentPinPosition.CENTER
                )
            } else {
                // With the ratio locked, only width sets the single scale factor and height is
                // ignored; for example, normalized width 0.5 on a 1080-pixel canvas is 540 px, so
                // a target of 810 gives 1.5.
                editorComponent.handleComponentResize(
                    width / (editorComponent.componentNormalizedWidth * canvas.pixelWidth),
                    EditorComponentPinPosition.CENTER
                )
            }
        }
    }
}
