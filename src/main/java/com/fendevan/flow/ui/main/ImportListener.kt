/*
 * Callback that reports a selection change for the item at a position.
 */
package com.fendevan.flow.ui.main

interface ImportListener {
    fun onSelectionChanged(position: Int, selected: Boolean)
}
