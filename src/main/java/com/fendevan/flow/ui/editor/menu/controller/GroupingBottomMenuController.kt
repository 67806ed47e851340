/*
 * Registers two entries, for types 47 and 48, in the inherited defaultMenuItemMap when
 * constructed. Everything else comes from BottomMenuController.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class GroupingBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[47] =
            BottomMenuCommonData(2131231974, 2131952527)
        defaultMenuItemMap[48] =
            BottomMenuCommonData(2131231952, 2131952524)
    }
}
