/*
 * Matches editor components whose uuid is in a given list, for use as a predicate function.
 */
package com.fendevan.flow.ui.editor.functional.layer

import com.fendevan.data.bean.EditorComponent

private class StickerUuidFilter(private val stickerUUIDs: List<String>) : (EditorComponent) -> Boolean {
    override fun invoke(component: EditorComponent): Boolean {
        return stickerUUIDs.contains(component.getUUID())
    }
}
