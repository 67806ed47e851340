/*
 * The three view modes that ToggleViewModel events carry.
 */
package com.fendevan.template.ui.preview

enum class ViewMode {
    SinglePage,
    MultiPageHorizontal,
    MultiPageVertical
}
