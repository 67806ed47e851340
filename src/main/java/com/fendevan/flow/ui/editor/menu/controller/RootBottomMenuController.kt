/*
 * Fills defaultMenuItemMap with eighteen entries, one of which is a split-line entry under -100.
 * It can also append one more split model after the inherited models. Assigning endSplit goes
 * through EndSplitObserver, which calls requestModelBuild, so buildModels runs again and adds or
 * leaves out the trailing BottomMenuSplitModel2. findItemIndexByType walks the same map to find
 * the position of a visible, enabled entry of a given type.
 */
package com.fendevan.flow.ui.editor.menu.controller

import app.menu.BottomMenuCommonData
import com.fendevan.editorwidget.menu.BottomMenuController
import com.fendevan.editorwidget.menu.model.BottomMenuSplitModel2
import kotlin.reflect.KProperty
import kotlin.properties.ObservableProperty

/**
 * 首层底部菜单
 * [endSplit] 控制是否在末尾添加分割项
 */
class RootBottomMenuController : BottomMenuController() {

    /**
     * Starts false, so no trailing split model exists until this is set. The observer is created
     * during construction, but it only calls back on later assignments.
     */
    var endSplit: Boolean by EndSplitObserver(false, this)

    init {
        defaultMenuItemMap[56] =
            BottomMenuCommonData(2131231989, 2131952299)
        defaultMenuItemMap[26] =
            BottomMenuCommonData(2131232006, 2131952176)
        defaultMenuItemMap[23] =
            BottomMenuCommonData(2131231955, 2131952270)
        defaultMenuItemMap[24] =
            BottomMenuCommonData(2131231988, 2131952298)
        defaultMenuItemMap[53] =
            BottomMenuCommonData(2131232000, 2131952333)
        defaultMenuItemMap[57] =
            BottomMenuCommonData(2131231969, 2131952283)
        defaultMenuItemMap[29] =
            BottomMenuCommonData(2131231978, 2131952289)
        defaultMenuItemMap[52] =
            BottomMenuCommonData(2131231971, 2131952284)
        defaultMenuItemMap[28] =
            BottomMenuCommonData(2131232757, 2131953463)
        defaultMenuItemMap[22] =
            BottomMenuCommonData(2131232004, 2131952647)
        defaultMenuItemMap[-100] =
            BottomMenuCommonData(-1, -1, isSplitLine = true)
        defaultMenuItemMap[67] =
            BottomMenuCommonData(2131231977, 2131952288)
        defaultMenuItemMap[65] =
            BottomMenuCommonData(2131231983, 2131952295)
        defaultMenuItemMap[64] =
            BottomMenuCommonData(2131231980, 2131952291)
        defaultMenuItemMap[2] =
            BottomMenuCommonData(2131231958, 2131952273)
        defaultMenuItemMap[3] =
            BottomMenuCommonData(2131231959, 2131952355)
        defaultMenuItemMap[13] =
            BottomMenuCommonData(2131232011, 2131952290)
        defaultMenuItemMap[58] =
            BottomMenuCommonData(2131232010, 2131952286)
    }

    /**
     * 未找到匹配项时返回条目总数
     */
    fun findItemIndexByType(type: Int): Int {
        var index = 0
        for ((first, second) in defaultMenuItemMap.entries) {
            // A matching key whose entry is hidden or disabled is passed over. Because map keys
            // are unique, that case also ends at the entry count. Every skipped entry, split
            // entries included, adds one to the index. For example, with three entries and no
            // usable match the result is 3.
            if (first == type && second.isVisible && second.isEnabled) {
                break
            }
            index++
        }
        return index
    }

    override fun buildModels() {
        // The base models are built first, so the split model always lands after every model the
        // base adds.
        super.buildModels()
        if (endSplit) {
            BottomMenuSplitModel2().apply {
                title("split_end")
                this@RootBottomMenuController.add(this)
            }
        }
    }

    class EndSplitObserver(
        value: Boolean,
        private val controller: RootBottomMenuController
    ) : ObservableProperty<Boolean>(value) {
        /**
         * ObservableProperty calls this after every set, even when the value is unchanged, so each
         * assignment to endSplit requests a rebuild.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            controller.requestModelBuild()
        }
    }
}
