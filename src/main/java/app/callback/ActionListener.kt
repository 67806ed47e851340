/*
 * Extends the IconItem contract with a single no-argument onConfirm callback.
 */
package app.callback

import app.ui.item.IconItem

interface ActionListener : IconItem {
    fun onConfirm()
}
