/*
 * Registers four entries in the inherited defaultMenuItemMap: types 2, 3, 13 and 58. Each has the
 * same arguments that RootBottomMenuController gives those types.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

/**
 * 封面Group
 */
class ThumbnailBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[2] =
            BottomMenuCommonData(2131231958, 2131952273)
        defaultMenuItemMap[3] =
            BottomMenuCommonData(2131231959, 2131952355)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131232011, 2131952290)
        defaultMenuItemMap[58] =
            BottomMenuCommonData(2131232010, 2131952286)
    }
}
