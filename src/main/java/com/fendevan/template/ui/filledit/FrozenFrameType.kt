/*
 * Three constants, UNKNOWN, PRE and NEXT, classify a frozen frame.
 */
package com.fendevan.template.ui.filledit

enum class FrozenFrameType {
    UNKNOWN,
    PRE,
    NEXT
}
