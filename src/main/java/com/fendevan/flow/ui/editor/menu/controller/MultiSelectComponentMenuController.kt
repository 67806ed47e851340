/*
 * Gives the inherited defaultMenuItemMap four entries when constructed: types 47, 8, 67 and 13. It
 * has no split entry and adds no behavior beyond BottomMenuController.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class MultiSelectComponentMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[47] =
            BottomMenuCommonData(2131231974, 2131952527)
        defaultMenuItemMap[8] =
            BottomMenuCommonData(2131231990, 2131952300)
        defaultMenuItemMap[67] =
            BottomMenuCommonData(2131231977, 2131952288)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131231979, 2131952290)
    }
}
