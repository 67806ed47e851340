/*
 * Adds seven entries to the inherited defaultMenuItemMap in its init block, each keyed by an
 * integer type. All other behavior comes from BottomMenuController.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class GridBottomMenuController : BottomMenuController() {

    init {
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
        // Key -100 holds the only entry built with isSplitLine = true, with -1 for both numeric
        // arguments.
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131231979, 2131952290)
    }
}
