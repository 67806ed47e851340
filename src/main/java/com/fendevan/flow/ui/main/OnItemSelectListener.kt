/*
 * Callback that receives a selected integer item and whether the user caused the selection.
 */
package com.fendevan.flow.ui.main

interface OnItemSelectListener {
    fun onItemSelected(item: Int, fromUser: Boolean)
}
