/*
 * Builds the folder picker's Epoxy list: a fixed new-folder row comes first, followed by one row
 * for each category child, and every row forwards taps to an optional callback. Assigning
 * materialCategoryChildrens triggers a model rebuild through an observable delegate, so callers
 * only need to set the list. onClear drops the callback, and after that taps do nothing.
 */
package com.fendevan.flowmaterial.ui.imported.select

import android.content.Context
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import app.folder.ui.FolderIcons
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectImportFolderController(
    private val context: Context
) : BaseEpoxyController() {

    interface Callback {
        fun onNewFolderClick()
        fun onFolderClick(children: MaterialCategoryChildren)
    }

    /**
     * Requests a rebuild after every assignment, even when the new list equals the old one.
     */
    private inner class ChildrenChangeDelegate(
        value: List<MaterialCategoryChildren>
    ) : ObservableProperty<List<MaterialCategoryChildren>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MaterialCategoryChildren>,
            newValue: List<MaterialCategoryChildren>
        ) {
            requestModelBuild()
        }
    }

    var materialCategoryChildrens by ChildrenChangeDelegate(emptyList())

    var callback: Callback? = null

    /**
     * Titles follow list position rather than folder identity: the new-folder row is "new_folder"
     * and, for example, the third child becomes "normal_2".
     */
    override fun buildModels() {
        SelectImportFolderModel().also {
            it.title("new_folder")
            it.maskId("NEW_FOLDER")
            it.name(FolderIcons.getFolderName(context, "NEW_FOLDER", ""))
            // Only this row hides the arrow and count; folder rows set the flag to false
            // explicitly.
            it.hideArrowAndCount(true)
            it.onClick {
                callback?.onNewFolderClick()
            }
            add(it)
        }

        materialCategoryChildrens.forEachIndexed { index, children ->
            SelectImportFolderModel().also {
                it.title("normal_$index")
                it.maskId(children.folderMaskId)
                it.colorId(children.folderColorId)
                it.name(FolderIcons.getFolderName(context, children.folderMaskId, children.name))
                it.count(children.count)
                it.hideArrowAndCount(false)
                it.onClick {
                    // The lambda captures this row's child, so a tap reports the folder the row
                    // was built from.
                    callback?.onFolderClick(children)
                }
                add(it)
            }
        }
    }

    override fun onClear() {
        callback = null
    }

}
