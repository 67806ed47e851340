/*
 * Delegate for FolderController.folderList that starts empty and requests a model rebuild after
 * every assignment, even one with an equal list.
 */
package com.fendevan.folder.ui.controller

import com.fendevan.folder.dao.DraftFolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableFolderList(
    private val controller: FolderController
) : ObservableProperty<List<DraftFolder>>(emptyList()) {

    override fun afterChange(property: KProperty<*>, oldValue: List<DraftFolder>, newValue: List<DraftFolder>) {
        // 列表变化时重新构建模型
        controller.requestModelBuild()
    }
}
