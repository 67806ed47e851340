/*
 * Matches values equal to key, including null when key is null.
 */
package com.fendevan.vlog.base.extensions

internal class DeleteEqualsPredicate(private val key: Any?):(Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value == key
    }
}
