/*
 * Sets up nine entries in the inherited defaultMenuItemMap at construction. Seven are numbered
 * types, and two are negative-keyed entries with -1 arguments: -200 has isSplitLine false and -100
 * has isSplitLine true.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class MainBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[1] =
            BottomMenuCommonData(2131231994, 2131953830)
        defaultMenuItemMap[2] =
            BottomMenuCommonData(2131231991, 2131952273)
        // Negative keys stay apart from the type keys, and each entry needs its own key, because
        // assigning to an existing key replaces that key's entry.
        defaultMenuItemMap[-200] =
            BottomMenuCommonData(-1, -1, isSplitLine = false)
        defaultMenuItemMap[5] =
            BottomMenuCommonData(2131231965, 2131952377)
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[9] =
            BottomMenuCommonData(2131231922, 2131952271)
        defaultMenuItemMap[6] =
            BottomMenuCommonData(2131232551, 2131952624)
        defaultMenuItemMap[7] =
            BottomMenuCommonData(2131232001, 2131952278)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131232011, 2131952290)
    }
}
