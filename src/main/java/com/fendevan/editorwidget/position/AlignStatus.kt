/*
 * Immutable set of nine independent alignment flags, all false by default; as a data class it
 * supports equality checks and copy() for changed states.
 */
package com.fendevan.editorwidget.position

data class AlignStatus(
    val isAlignLeft: Boolean = false,
    val isAlignCenter: Boolean = false,
    val isAlignRight: Boolean = false,
    val isAlignTop: Boolean = false,
    val isAlignMiddle: Boolean = false,
    val isAlignBottom: Boolean = false,
    val isAlignTidyUp: Boolean = false,
    val isAlignVertically: Boolean = false,
    val isAlignHorizontally: Boolean = false,
)
