/*
 * Placement options for the dialog: default, bottom or top.
 */
package com.fendevan.ui.component.dialog

enum class `FRDialog$Mode` {
    DEFAULT,
    BOTTOM,
    TOP
}
