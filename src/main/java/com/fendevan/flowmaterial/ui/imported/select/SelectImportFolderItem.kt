/*
 * Epoxy model for one folder row when choosing where imported materials go. It draws the folder
 * icon from folderCover and folderColor, then shows the name and count. The count and arrow are
 * hidden when the row is the create-folder entry. Row clicks go to clickListener, and all fields
 * should be set before binding.
 */
package com.fendevan.flowmaterial.ui.imported.select

import androidx.core.view.isVisible
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.folder.ui.FolderIcons
import viewbinding.MaterialImportSelectFolderItemBinding

abstract class SelectImportFolderItem :
    ViewBindingEpoxyModelWithHolder<MaterialImportSelectFolderItemBinding>() {

    override fun getDefaultLayout(): Int = R.layout.material_import_select_folder_item

    var folderColor: Int = 0

    var count: Int = 0

    /**
     * It is lateinit and only read inside the click lambda, so leaving it unset fails on the first
     * click rather than at bind time.
     */
    lateinit var clickListener: () -> Unit

    var isCreateButton: Boolean = false

    var folderCover: String = ""
    var folderName: String = ""

    override fun MaterialImportSelectFolderItemBinding.onBind() {
        val ctx = root.context

        // bind icon
        FolderIcons.setFolderIcon(ctx, folderCover, folderColor, ivFolder, ivMask)

        tvCount.text = count.toString()
        tvName.text = folderName

        tvCount.isVisible = !isCreateButton
        ivArrow.isVisible = !isCreateButton

        root.setOnClickListener {
            clickListener()
        }
    }
}
