/*
 * Holds a cursor position and a selection start and end as plain integers, all starting at 0, with
 * no checks between them.
 */
package com.fendevan.videogenerator.subtitle.text

class TextSelection {
    private var cursor: Int = 0
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    fun getCursor() = cursor
    fun getSelectionStart() = selectionStart
    fun getSelectionEnd() = selectionEnd

    fun setSelectionEnd(selectionEnd: Int) {
        this.selectionEnd = selectionEnd
    }

    fun setSelectionStart(selectionStart: Int) {
        this.selectionStart = selectionStart
    }

    fun setCursor(cursor: Int) {
        this.cursor = cursor
    }
}
