/*
 * Fills the inherited default menu map with fixed entries, keyed by integer ids, when the
 * controller is constructed. Each entry pairs an icon resource id with a description resource id.
 * The three negative keys carry -1 for both ids and differ only in their expandable flag.
 */
package com.fendevan.flow.ui.editor.menu.controller

import com.fendevan.editorwidget.menu.BottomMenuController
import app.editor.common.BottomMenuCommonData

class MelsaVexBottomMenuController : BottomMenuController() {
    init {
        // This is the only entry here whose isExpandable is set to false explicitly.
        defaultMenuItemMap.put(
            -200,
            BottomMenuCommonData(iconRes = -1, descRes = -1, isExpandable = false)
        )
        defaultMenuItemMap.put(
            -100,
            BottomMenuCommonData(iconRes = -1, descRes = -1, isExpandable = true)
        )
        // Positive keys take icon and description ids from compiled resources and leave
        // isExpandable at the constructor default.
        defaultMenuItemMap.put(
            8,
            BottomMenuCommonData(
                iconRes = 2131232333,
                descRes = 2132018181
            )
        )
        defaultMenuItemMap.put(
            16,
            BottomMenuCommonData(
                iconRes = 2131232347,
                descRes = 2132018217
            )
        )
        defaultMenuItemMap.put(
            10,
            BottomMenuCommonData(
                iconRes = 2131232383,
                descRes = 2132018187
            )
        )
        defaultMenuItemMap.put(
            14,
            BottomMenuCommonData(
                iconRes = 2131232319,
                descRes = 2132018168
            )
        )
        defaultMenuItemMap.put(
            67,
            BottomMenuCommonData(
                iconRes = 2131232320,
                descRes = 2132018169
            )
        )
        defaultMenuItemMap.put(
            -99,
            BottomMenuCommonData(iconRes = -1, descRes = -1, isExpandable = true)
        )
        defaultMenuItemMap.put(
            13,
            BottomMenuCommonData(
                iconRes = 2131232322,
                descRes = 2132018171
            )
        )
    }
}
