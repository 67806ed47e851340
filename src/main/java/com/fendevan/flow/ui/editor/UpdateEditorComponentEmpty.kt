/*
 * Singleton function object that returns null every time it is called.
 */
package com.fendevan.flow.ui.editor

internal object UpdateEditorComponentEmpty : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
