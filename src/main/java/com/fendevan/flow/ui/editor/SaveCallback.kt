/*
 * A no-argument function object; its Nothing? return type makes null the only possible result.
 */
package com.fendevan.flow.ui.editor

internal object SaveCallback : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
