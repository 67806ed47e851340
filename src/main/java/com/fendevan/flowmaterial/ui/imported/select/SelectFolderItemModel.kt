/*
 * Shows one folder row in an Epoxy list of import folders. Callers set the public fields and
 * clickListener before binding. bindViewBinding then copies them into the row's views and sends
 * row taps to clickListener.
 */
package com.fendevan.flowmaterial.ui.imported.select

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.binding3.FolderItemBinding
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import folder.ui.FolderIcon

@StabilityInferred(parameters = 0)
abstract class SelectFolderItemModel : ViewBindingEpoxyModel<FolderItemBinding>() {

    var imageUrl: String = ""
    var folderColor: Int = 0
    var folderName: String = ""
    var folderCount: Int = 0
    var hideCount: Boolean = false

    /**
     * Must be assigned before the row can be tapped, because invoking an unset lateinit throws.
     */
    lateinit var clickListener: () -> Unit

    override fun bindViewBinding(binding: FolderItemBinding): Unit = with(binding) {
        val context = root.context
        FolderIcon.showFolder(context, imageUrl, folderColor, ivFolder, mask)
        tvCount.text = folderCount.toString()
        name.text = folderName
        // When hideCount is true, both the count and the arrow become GONE together.
        tvCount.visibility = if (hideCount) View.GONE else View.VISIBLE
        ivArrow.visibility = if (hideCount) View.GONE else View.VISIBLE

        root.setOnClickListener(this@SelectFolderItemModel::onItemClicked)
    }

    private fun onItemClicked(view: View) {
        clickListener.invoke()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_import_select_folder_item
    }
}
