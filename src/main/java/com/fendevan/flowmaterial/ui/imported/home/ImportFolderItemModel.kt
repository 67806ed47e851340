/*
 * An Epoxy model for one folder tile on the import home screen. On bind, it draws the folder icon
 * from the image path and color, shows the count and title, and sends taps to clickListener.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.view.View
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.folder.ui.FolderIcons
import viewbinding.FolderItemBinding

abstract class ImportFolderItemModel : ViewBindingEpoxyModelWithHolder<FolderItemBinding>() {
    var folderColor = 0

    var count = 0

    var isCountHidden = false

    /**
     * This must be assigned before the model is bound, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: () -> Unit

    var imagePath = ""

    var title = ""

    override fun getDefaultLayout(): Int {
        return R.layout.material_import_home_item
    }

    override fun FolderItemBinding.onBind() {
        val context = root.context
        FolderIcons.setFolderIcon(
            context, imagePath,
            folderColor, ivFolder, ivMask
        )
        // INVISIBLE, not GONE, so the tile keeps the count's space and its layout does not shift.
        tvCount.visibility = if (isCountHidden) View.INVISIBLE else View.VISIBLE
        tvCount.text = count.toString()
        tvName.text = title
        root.setOnClickListener { clickListener.invoke() }
    }
}
