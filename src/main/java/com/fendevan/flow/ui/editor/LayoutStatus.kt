/*
 * Paired show and hide states for a thumbnail and a grid view.
 */
package com.fendevan.flow.ui.editor

enum class LayoutStatus {
    SHOW_THUMBNAIL,
    HIDE_THUMBNAIL,
    SHOW_GRID_VIEW,
    HIDE_GRID_VIEW,
}
