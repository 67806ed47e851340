/*
 * Two fixed boolean flags: one always true, one always false.
 */
package com.fendevan.core.util

object ConstantFlags {
    val prodBooleanFlag: Boolean
        get() = true
    val debugBooleanFlag: Boolean
        get() = false
}
