/*
 * Function object whose every call returns null, typed as Nothing?.
 */
package com.fendevan.flow.ui.editor

object EmptySaveResult : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
