/*
 * Four states an item can be in, from uninstalled to downloading.
 */
package com.fendevan.ai.ui.widget

enum class Status {
    UNINSTALL,
    INSTALL,
    UPDATE,
    DOWNLOADING
}
