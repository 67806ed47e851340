/*
 * Carries an optional magnifier and an isAddAction flag as a UI effect, compared by value through
 * hand-written equals and hashCode.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Magnifier

class ShowMagnifierMenu(val magnifier: Magnifier?, val isAddAction: Boolean) : FlowEditorUiEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowMagnifierMenu) return false

        if (magnifier != other.magnifier) return false
        if (isAddAction != other.isAddAction) return false

        return true
    }

    override fun hashCode(): Int {
        // A null magnifier hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        var result = magnifier?.hashCode() ?: 0
        result = 31 * result + if (isAddAction) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ShowMagnifierMenu(magnifier=$magnifier, isAddAction=$isAddAction)"
    }
}
