/*
 * Sets up seventeen entries in the inherited defaultMenuItemMap: fifteen numbered types plus two
 * isSplitLine entries under -100 and -99. Types 8, 16, 10, 14 and 67 repeat the arguments the grid
 * and sticker controllers use for them.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class SubtitleBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[49] =
            BottomMenuCommonData(2131232009, 2131952532)
        defaultMenuItemMap[17] =
            BottomMenuCommonData(2131232667, 2131952645)
        defaultMenuItemMap[19] =
            BottomMenuCommonData(2131232664, 2131953700)
        defaultMenuItemMap[25] =
            BottomMenuCommonData(2131232665, 2131952671)
        defaultMenuItemMap[4] =
            BottomMenuCommonData(2131232661, 2131953699)
        defaultMenuItemMap[20] =
            BottomMenuCommonData(2131232671, 2131953701)
        defaultMenuItemMap[21] =
            BottomMenuCommonData(2131232672, 2131953702)
        defaultMenuItemMap[18] =
            BottomMenuCommonData(2131232669, 2131952647)
        // The first split entry divides types 49 through 18, which open the map, from the block
        // running from 8 to 67.
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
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
        // A second split entry needs its own key, -99, because a second assignment to -100 would
        // replace the first entry rather than add one.
        defaultMenuItemMap[-99] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[6] =
            BottomMenuCommonData(2131232551, 2131952624)
        // Type 13 uses the same first argument as MainBottomMenuController and
        // ThumbnailBottomMenuController, not the one in the grid and sticker controllers.
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131232011, 2131952290)
    }
}
