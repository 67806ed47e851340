/*
 * No-op implementation of ColorPickerCallback, so a subclass overrides only the callbacks it needs
 * and inherits empty bodies for the rest.
 */
package com.fendevan.editorwidget.color

open class ColorPickerListenerAdapter : ColorPickerConstraintLayout.ColorPickerCallback {
    override fun onColorChanged(colorInt: Int, actionState: Int) {
    }

    override fun onAddColor() {
    }

    override fun onColorConfirmed(color: Int, actionState: Int) {
    }

    override fun onColorChangeFinished(colorInt: Int, actionState: Int) {
    }

    override fun onColorCancelled(colorInt: Int) {
    }
}
