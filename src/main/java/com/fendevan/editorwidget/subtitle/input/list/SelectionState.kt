package com.fendevan.editorwidget.subtitle.input.list

// Caret position carried over to the next bind of an edit item; -1 when unset
internal object SelectionState {
    /**
     * One slot shared by every item; whichever item binds next consumes it.
     */
    var selectionStart = -1
}
