/*
 * Registers the grid view's bottom menu entries under fixed integer keys in defaultMenuItemMap,
 * pairing each with an icon and a label resource. setEnableExcludeSelect switches every entry
 * except key 50 on or off at once, then rebuilds the menu.
 */
package com.fendevan.flow.ui.editor.grid

import com.fendevan.editorwidget.menu.BottomMenuController
import com.fendevan.flow.R
import app.menu.BottomMenuCommonData

class GridViewBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[2] = BottomMenuCommonData(
            iconRes = R.drawable.v4_ic_menu_edit_icon,
            nameRes = R.string.EDIT
        )
        defaultMenuItemMap[3] = BottomMenuCommonData(
            iconRes = R.drawable.v4_ic_menu_manager_icon,
            nameRes = R.string.Manage
        )

        defaultMenuItemMap[13] = BottomMenuCommonData(
            iconRes = R.drawable.v4_ic_show_or_hide_icon,
            nameRes = R.string.StringPlatformCopy_Hyde
        )

        defaultMenuItemMap[58] = BottomMenuCommonData(
            iconRes = R.drawable.v4_ic_lock_or_unlock_icon,
            nameRes = R.string.StringPlatformCopy_Lock
        )
        defaultMenuItemMap[50] = BottomMenuCommonData(
            iconRes = R.drawable.v4_ic_add_sticker_icon,
            nameRes = R.string.Add_Sticker
        )
    }

    fun setEnableExcludeSelect(enable: Boolean) {
        // 除键为 50 的菜单项外，其余项统一启用或禁用
        defaultMenuItemMap.forEach {
            if (it.key != 50) {
                it.value.isEnabled = enable
            }
        }
        // The rebuild makes the changed isEnabled flags appear in the rendered menu items.
        requestModelBuild()
    }
}
