/*
 * Returns the next background in a fixed cycle: TransParent, Black, White, PreviewBg, then
 * TransParent again.
 */
package com.fendevan.common.ui.bgremove

fun BackGroundColor.getNextBackgroundColor(): BackGroundColor {
    return when (this) {
        BackGroundColor.TransParent -> BackGroundColor.Black
        BackGroundColor.Black -> BackGroundColor.White
        BackGroundColor.White -> BackGroundColor.PreviewBg
        BackGroundColor.PreviewBg -> BackGroundColor.TransParent
    }
}
