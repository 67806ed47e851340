/*
 * Receives remove, tap and add events from the color list items.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

interface AddColorCallback {
    fun onColorChanged(index: Int, color: String)
    fun onAddColorClicked()
    fun onColorClicked(index: Int, color: String)
}
