/*
 * Stateless singleton whose invoke always yields null, typed as Nothing?.
 */
package com.fendevan.flow.ui.editor

internal object NullResultAction3: () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
