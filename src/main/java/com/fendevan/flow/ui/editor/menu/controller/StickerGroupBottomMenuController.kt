/*
 * Registers eight entries in the inherited defaultMenuItemMap. Type 49 comes first, followed by
 * the same seven entries that GridBottomMenuController registers, in the same order and with the
 * same arguments.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class StickerGroupBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[49] =
            BottomMenuCommonData(2131232009, 2131952532)
        defaultMenuItemMap[8] =
            BottomMenuCommonData(2131231990, 2131952300)
        defaultMenuItemMap[16] =
            BottomMenuCommonData(2131232001, 2131952336)
        defaultMenuItemMap[10] =
            BottomMenuCommonData(2131232032, 2131952306)
        defaultMenuItemMap[14] =
            BottomMenuCommonData(2131231976, 2131952287)
        defaultMenuItemMap[67] =
            BottomMenuCommonData(2131231977, 2131952288)
        // This is the sole split entry here, placed just before type 13.
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131231979, 2131952290)
    }
}
