/*
 * Binds one folder row in the list layout, with the same logic as the grid cell but a different
 * layout resource. An optional size forces the icon square, FolderIcons supplies the icon and
 * display name, and the child count picks one of two string formats. A tap goes to clickListener.
 * A long press is consumed and reaches moreClickListener only for folders that FolderManager
 * counts as user folders. Both listeners are lateinit and must be set before the row can be
 * tapped.
 */
package app.design.epoxy

import android.annotation.SuppressLint
import app.folder.ui.FolderIcons
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import folder.binding.DraftItemFolderListLayoutBinding
import callback.UnitCallback
import java.text.MessageFormat

abstract class FolderListItemModel : ViewBindingEpoxyModelWithHolder<DraftItemFolderListLayoutBinding>() {

    var folder: DraftFolder? = null
    var showAllFolder: Boolean = false
        private set
    lateinit var clickListener: UnitCallback<Unit>
    lateinit var moreClickListener: UnitCallback<Unit>
    var width = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun DraftItemFolderListLayoutBinding.onBind() {
        // With width 0, the icon keeps the size from the layout. A positive value makes it
        // width by width pixels.
        if (width != 0) {
            val layoutParams = ivFolder.layoutParams
            layoutParams.height = width
            layoutParams.width = width
            ivFolder.layoutParams = layoutParams
        }

        // Nothing below runs when folder is null, so a recycled row keeps its previous text, icon
        // and listeners.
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
            // Zero uses a String.format resource, while counts above zero use a MessageFormat
            // pattern with an indexed placeholder. For 7 children the {0} slot receives 7.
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
        return R.layout.draft_item_folder_list_layout
    }

    private fun handleClick() {
        clickListener.invoke()
    }

    /**
     * Always returns true so the long press counts as handled. Non-user folders simply produce no
     * callback.
     */
    private fun handleLongClick(folder: DraftFolder): Boolean {
        if (FolderManager.isUserFolder(folder.uniqueId)) {
            moreClickListener.invoke()
        }
        return true
    }

}
