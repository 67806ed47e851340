/*
 * Carries an optional mosaic and an isAddAction flag as a UI effect, compared by value.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Mosaic

class ShowMosaicMenu(val mosaic: Mosaic?, val isAddAction: Boolean) : FlowEditorUiEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowMosaicMenu) return false

        if (mosaic != other.mosaic) return false
        if (isAddAction != other.isAddAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mosaic?.hashCode() ?: 0
        // The flag adds 1 or 0 to 31 times the mosaic hash, so a null mosaic with isAddAction true
        // hashes to 1.
        result = 31 * result + if (isAddAction) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShowMosaicMenu(mosaic=$mosaic, isAddAction=$isAddAction)"
    }
}
