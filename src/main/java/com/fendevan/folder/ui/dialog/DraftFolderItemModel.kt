/*
 * Binds one draft folder as an Epoxy row showing its icon, name and item count, and reports taps
 * through clickCallback. Both lateinit fields must be assigned before the row is bound, or reading
 * them throws.
 */
package com.fendevan.folder.ui.dialog

import android.view.View
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.folder.ui.FolderIcons
import databinding.DraftFolderItemBinding
import callback.UnitCallback
import java.text.MessageFormat

abstract class DraftFolderItemModel : ViewBindingEpoxyModelWithHolder<DraftFolderItemBinding>() {

    lateinit var draftFolder: DraftFolder

    lateinit var clickCallback: UnitCallback<Unit>

    override fun DraftFolderItemBinding.onBind() {
        // The folder mask and colour pick the icon, and the same call also fills tvFolderMask.
        FolderIcons.setFolderIcon(
            root.context,
            draftFolder.folderMask,
            draftFolder.folderColor,
            ivFolder,
            tvFolderMask
        )
        tvFolderName.text = FolderIcons.getFolderName(
            root.context,
            draftFolder.folderMask,
            draftFolder.folderName
        )
        // A count of zero goes through String.format with 0. Other counts use a MessageFormat
        // pattern, which takes {0}-style placeholders.
        tvItemCount.text = if (draftFolder.folderChildrenCount == 0) {
            root.context.getString(R.string.draft_folder_item_count)
                .format(0)
        } else {
            MessageFormat.format(
                root.context.getString(R.string.draft_folder_item_count_format),
                draftFolder.folderChildrenCount
            )
        }
        // The listener is set again on every bind, so a recycled view calls the callback of the
        // model it currently shows.
        root.setOnClickListener { onRootClick(it) }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.draft_item_folder_list_vertical_layout
    }

    private fun onRootClick(v: View) {
        clickCallback.invoke()
    }
}
