/*
 * Matches entries whose key is not among keys, so removing the matches keeps only those keys.
 */
package com.fendevan.vlog.base.extensions

internal class DeleteKeysPredicate(private val keys:Array<out Any?>):(MutableMap.MutableEntry<Any?, Any?>)->Boolean {
    override fun invoke(entry: MutableMap.MutableEntry<Any?, Any?>): Boolean {
        return !keys.contains(entry.key)
    }
}
