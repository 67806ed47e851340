/*
 * Epoxy model for one folder row: callers set the fields, then binding hands cover path,
 * placeholder and views to FolderIcon and fills count and title.
 */
package com.fendevan.flowmaterial.ui.imported.home

import androidx.core.view.isInvisible
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.MaterialImportHomeItemBinding
import folder.ui.FolderIcon

abstract class ImportHomeFolderModel : ViewBindingEpoxyModel<MaterialImportHomeItemBinding>() {
    var placeholder: Int = 0
    var count: Int = 0
    var countHidden: Boolean = false
    var coverPath: String = ""
    var title: String = ""

    /**
     * Must be assigned before a click, because the handler reads it lazily; an unset value throws
     * UninitializedPropertyAccessException then.
     */
    lateinit var clickListener: () -> Unit

    override fun bindViewBinding(binding: MaterialImportHomeItemBinding): Unit = with(binding) {
        FolderIcon.showFolder(
            root.context,
            coverPath,
            placeholder,
            ivFolder,
            tvFolderName
        )
        // isInvisible keeps the count's layout space when hidden, so the row doesn't shift; the
        // text is still set.
        tvCount.isInvisible = countHidden
        tvCount.text = count.toString()
        tvTitle.text = title
        root.setOnClickListener { clickListener() }
    }

    override fun getLayoutId(): Int = R.layout.material_import_home_item
}
