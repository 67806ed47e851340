/*
 * Builds a new list with element first, then this collection's elements in order.
 */
package com.fendevan.editorwidget

fun <T> Collection<T>.prepend(element: T): List<T> {
    val result = ArrayList<T>(this.size + 1)
    result.add(element)
    result.addAll(this)
    return result
}
