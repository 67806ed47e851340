/*
 * Declares a private singleton function object whose invocation returns a null Void.
 */
package com.fendevan.flow.ui.editor

private object NullResult : () -> Void? {
    override fun invoke(): Void? = null
}
