/*
 * Epoxy model that fills one folder row in search results. The icon and title come from
 * FolderIcon.helper, using the folder's mask, color and name. The description shows the child
 * count, and a tap on the row runs clickCallback.
 */
package com.fendevan.folder.ui.search

import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftFolderItemBinding
import folder.ui.FolderIcon
import java.text.MessageFormat

abstract class DraftFolderItemModel :
    ViewBindingEpoxyModel<DraftFolderItemBinding>() {

    /**
     * Both lateinit fields must be assigned before Epoxy binds the model, or bindViewBinding
     * throws UninitializedPropertyAccessException.
     */
    lateinit var draftFolder: DraftFolder

    lateinit var clickCallback: () -> Unit

    override fun bindViewBinding(binding: DraftFolderItemBinding): Unit = with(binding) {

        FolderIcon.helper.showFolder(
            root.context,
            draftFolder.folderMask,
            draftFolder.folderColor,
            ivFolder,
            ivFolderColor
        )

        tvTitle.text =
            FolderIcon.helper.folderTitle(root.context, draftFolder.folderMask, draftFolder.folderName)
        // A count of zero goes through String.format with one string. Other counts go through
        // MessageFormat with another string, which groups digits by locale, so 1234 becomes
        // "1,234" in English.
        val countTipText = if (draftFolder.folderChildrenCount == 0) {
            String.format(root.context.getString(R.string.draft_folder_item_count), 0)
        } else {
            MessageFormat.format(
                root.context.getString(R.string.draft_folder_item_count_format),
                draftFolder.folderChildrenCount
            )
        }
        tvDesc.text = countTipText

        root.setOnClickListener {
            clickCallback()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_folder_serach_layout
}
