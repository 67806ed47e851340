/*
 * Builds an Epoxy list for an import-management home screen: a fixed new-folder entry, a favorites
 * entry showing the current favorites count, then one entry per supplied folder. Assigning
 * favoritesCount or materialCategoryChildrens triggers requestModelBuild through the observable
 * delegates, so callers only set values. Clicks are forwarded to callback, which onClear removes.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.content.Context
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import app.folder.ui.FolderIcons
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ImportManageHomeController(private val context: Context) : BaseEpoxyController() {

    /**
     * Created once per controller and reused on every build; its count is overwritten from
     * favoritesCount just before it is added.
     */
    private val favoritedMaterialCategoryChildren =
        MaterialCategoryChildren(
            name =
                FolderIcons.getFolderName(
                    context,
                    "FAVORITED",
                    "",
                ),
            folderMaskId = "FAVORITED",
        )

    /**
     * Only its mask id and name are read; the entry built from it hides its count.
     */
    private val newFolderMaterialCategoryChildren =
        MaterialCategoryChildren(
            name =
                FolderIcons.getFolderName(
                    context,
                    "NEW_FOLDER",
                    "",
                ),
            folderMaskId = "NEW_FOLDER",
        )

    // Rebuilds the models whenever the favorites count changes.
    private inner class FavoritesCountDelegate(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // Runs on every assignment, even when the new value equals the old one, so setting the
            // same count again still rebuilds.
            requestModelBuild()
        }
    }

    // Rebuilds the models whenever the folder list changes.
    private inner class MaterialCategoryChildrensDelegate(initialValue: List<MaterialCategoryChildren>) :
        ObservableProperty<List<MaterialCategoryChildren>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MaterialCategoryChildren>,
            newValue: List<MaterialCategoryChildren>,
        ) {
            requestModelBuild()
        }
    }

    var callback: ImportManageHomeCallback? = null

    var favoritesCount: Int by FavoritesCountDelegate(0)

    var materialCategoryChildrens: List<MaterialCategoryChildren> by MaterialCategoryChildrensDelegate(
        emptyList(),
    )

    private fun addImportManageHomeModel(
        title: String,
        materialCategoryChildren: MaterialCategoryChildren,
    ) {
        val importManageHomeModel =
            ImportManageHomeModel().apply {
                // Titles differ across entries: new_folder, favorited, then normal_ plus the list
                // index.
                title(title)
                maskId(materialCategoryChildren.folderMaskId)
                colorId(materialCategoryChildren.folderColorId)
                // The name is resolved again from the mask id, with the folder's own name passed
                // as the fallback.
                name(
                    FolderIcons.getFolderName(
                        context,
                        materialCategoryChildren.folderMaskId,
                        materialCategoryChildren.name,
                    ),
                )
                count(materialCategoryChildren.count)
                // The callback is read at click time, so one set after building still gets clicks;
                // while it is null, clicks are ignored.
                onClick { callback?.onFolderClick(materialCategoryChildren) }
            }
        add(importManageHomeModel)
    }

    override fun buildModels() {
        // Always added first, ahead of favorites and folders.
        ImportManageHomeModel()
            .also {
                it.title("new_folder")
                it.maskId(newFolderMaterialCategoryChildren.folderMaskId)
                it.name(newFolderMaterialCategoryChildren.name)
                it.hideCount(true)
                it.onClick { callback?.onNewFolderClick() }
            }
            .also { add(it) }

        // The shared object is changed before it is added, so with favoritesCount = 3 the
        // favorites entry shows 3.
        favoritedMaterialCategoryChildren.run {
            count = favoritesCount
            addImportManageHomeModel("favorited", this)
        }

        // Folders keep list order, and the second gets normal_1; an empty list leaves only the two
        // fixed entries.
        materialCategoryChildrens.forEachIndexed { index, materialCategoryChildren ->
            addImportManageHomeModel("normal_$index", materialCategoryChildren)
        }
    }

    override fun onClear() {
        // Clears the listener so clicks after clearing reach nothing.
        callback = null
    }

    interface ImportManageHomeCallback {
        fun onNewFolderClick()

        fun onFolderClick(materialCategoryChildren: MaterialCategoryChildren)
    }
}
