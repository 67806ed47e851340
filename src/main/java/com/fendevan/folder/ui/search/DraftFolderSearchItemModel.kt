/*
 * Binds one folder row in search results: FolderIcons supplies the icon and display name from the
 * folder's mask, colour and name, a count label is built from the folder's child count, and a tap
 * on the row runs clickCallback. Both lateinit fields must be assigned before binding.
 */
package com.fendevan.folder.ui.search

import binding.DraftItemFolderSearchBinding
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import java.text.MessageFormat
import app.folder.ui.FolderIcons

abstract class DraftFolderSearchItemModel : ViewBindingEpoxyModelWithHolder<DraftItemFolderSearchBinding>() {

    /**
     * Read on every bind; if it was never assigned, onBind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var draftFolder: DraftFolder

    lateinit var clickCallback: () -> Unit

    override fun DraftItemFolderSearchBinding.onBind() {
        FolderIcons.setFolderIcon(root.context, draftFolder.folderMask, draftFolder.folderColor, ivFolder, folderIcon)
        folderName.text = FolderIcons.getFolderName(root.context, draftFolder.folderMask, draftFolder.folderName)
        // A count of zero uses String.format on one resource, and any other count uses
        // MessageFormat on a separate resource, so each resource must use its own formatter's
        // placeholder style.
        val draftCount = when (draftFolder.folderChildrenCount) {
            0 -> {
                root.context.getString(R.string.draft_folder_item_count).format(0)
            }
            else -> {
                MessageFormat.format(root.context.getString(R.string.draft_folder_item_count_format), draftFolder.folderChildrenCount)
            }
        }
        itemCount.text = draftCount

        root.setOnClickListener {
            clickCallback.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_folder_serach_layout
}
