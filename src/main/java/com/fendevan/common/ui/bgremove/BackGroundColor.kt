/*
 * Enumerates four background choices, and ToggleBackgroundColorLambda stores the chosen one in the
 * view state.
 */
package com.fendevan.common.ui.bgremove

enum class BackGroundColor {
    TransParent,
    Black,
    White,
    PreviewBg
}
