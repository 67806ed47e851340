/*
 * Builds the largest map among these controllers: twenty-seven entries in the inherited
 * defaultMenuItemMap. Twenty-three are numbered types and four are negative-keyed entries with -1
 * arguments. Of the negative keys, -100, -99 and -98 carry isSplitLine true, while -200 carries
 * false. Nothing beyond these init assignments is added to BottomMenuController.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController

class StickerBottomMenuController : BottomMenuController() {
    init {
        defaultMenuItemMap[49] =
            BottomMenuCommonData(2131232009, 2131952532)
        defaultMenuItemMap[66] =
            BottomMenuCommonData(2131232650, 2131952356)
        defaultMenuItemMap[1] =
            BottomMenuCommonData(2131231994, 2131953830)
        defaultMenuItemMap[27] =
            BottomMenuCommonData(2131231954, 2131952525)
        defaultMenuItemMap[5] =
            BottomMenuCommonData(2131231965, 2131952377)
        defaultMenuItemMap[51] =
            BottomMenuCommonData(2131231948, 2131952259)
        defaultMenuItemMap[30] =
            BottomMenuCommonData(2131232008, 2131952341)
        // The split entries need distinct keys (-100, -99, -98) because a map holds one value per
        // key. Reusing -100 would overwrite the earlier entry instead of adding another.
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        // Unlike its split neighbors, -200 is built with isSplitLine false, as it is in
        // MainBottomMenuController.
        defaultMenuItemMap[-200] =
            BottomMenuCommonData(-1, -1, isSplitLine = false)
        defaultMenuItemMap[-99] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[9] =
            BottomMenuCommonData(2131231922, 2131952271)
        defaultMenuItemMap[8] =
            BottomMenuCommonData(2131231990, 2131952300)
        defaultMenuItemMap[16] =
            BottomMenuCommonData(2131232001, 2131952336)
        // For type 7, the first argument differs from the one MainBottomMenuController uses, while
        // the second argument matches.
        defaultMenuItemMap[7] =
            BottomMenuCommonData(2131233095, 2131952278)
        defaultMenuItemMap[10] =
            BottomMenuCommonData(2131232032, 2131952306)
        defaultMenuItemMap[14] =
            BottomMenuCommonData(2131231976, 2131952287)
        defaultMenuItemMap[67] =
            BottomMenuCommonData(2131231977, 2131952288)
        defaultMenuItemMap[-98] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[68] =
            BottomMenuCommonData(2131232554, 2131952625)
        defaultMenuItemMap[6] =
            BottomMenuCommonData(2131232551, 2131952624)
        defaultMenuItemMap[43] =
            BottomMenuCommonData(2131232552, 2131952268)
        defaultMenuItemMap[59] =
            BottomMenuCommonData(2131231950, 2131952523)
        defaultMenuItemMap[65] =
            BottomMenuCommonData(2131231983, 2131952295)
        defaultMenuItemMap[64] =
            BottomMenuCommonData(2131231980, 2131952291)
        defaultMenuItemMap[11] =
            BottomMenuCommonData(2131231921, 2131952294)
        defaultMenuItemMap[12] =
            BottomMenuCommonData(2131231920, 2131952279)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131231979, 2131952290)
    }
}
