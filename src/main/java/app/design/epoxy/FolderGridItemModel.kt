/*
 * Binds one folder cell in the grid layout: an optional square thumbnail size, then the icon, name
 * and child count from FolderIcons and the folder's fields, plus tap and long-press handlers. Both
 * listeners are lateinit, so they must be assigned before the view can be tapped, or the access
 * throws. A long press is always consumed, but only a folder that FolderManager reports as a user
 * folder reaches moreClickListener.
 */
package app.design.epoxy

import app.folder.ui.FolderIcons
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import folder.binding.DraftItemFolderGridLayoutBinding
import callback.UnitCallback
import java.text.MessageFormat

abstract class FolderGridItemModel : ViewBindingEpoxyModelWithHolder<DraftItemFolderGridLayoutBinding>() {

    var folder: DraftFolder? = null
    var showAllFolder: Boolean = false
        private set
    lateinit var clickListener: UnitCallback<Unit>
    lateinit var moreClickListener: UnitCallback<Unit>
    var width = 0

    override fun DraftItemFolderGridLayoutBinding.onBind() {
        // A width of 0 keeps the size from the layout. Any other value forces a square
        // thumbnail of that many pixels.
        if (width != 0) {
            val layoutParams = ivFolder.layoutParams
            layoutParams.height = width
            layoutParams.width = width
            ivFolder.layoutParams = layoutParams
        }

        // With a null folder, only the size step above runs. The texts, icon and listeners keep
        // whatever the view already held.
        folder?.let { folder ->
            FolderIcons.setFolderIcon(
                root.context,
                folder.folderMask,
                folder.folderColor,
                ivFolder,
                maskText
            )
            nameText.text = FolderIcons.getFolderName(
                root.context,
                folder.folderMask,
                folder.folderName
            )
            // The two resources use different placeholder styles. Zero goes through String.format,
            // while any other count fills MessageFormat's indexed pattern. MessageFormat groups
            // large numbers by locale, so 1234 may appear as "1,234".
            countText.text = if (folder.folderChildrenCount == 0) {
                root.context.getString(R.string.draft_folder_item_count).format(0)
            } else {
                MessageFormat.format(
                    root.context.getString(R.string.draft_folder_item_count_format),
                    folder.folderChildrenCount
                )
            }
            root.setOnClickListener {
                handleClick()
            }
            root.setOnLongClickListener {
                handleLongClick(folder)
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.draft_item_folder_grid_layout
    }

    private fun handleClick() {
        clickListener.invoke()
    }

    /**
     * Returning true in every case consumes the long press, so a system folder gets no click after
     * it either.
     */
    private fun handleLongClick(folder: DraftFolder): Boolean {
        if (FolderManager.isUserFolder(folder.uniqueId)) {
            moreClickListener.invoke()
        }
        return true
    }

}
