/*
 * Binds one draft folder tile in a grid. It can force the icon to a square size, draws the icon,
 * title and child count through FolderIcon and string resources, and attaches tap and long-press
 * handling. Content and listeners are written only when folder is non-null. clickListener and
 * moreClickListener are lateinit and are read only inside the tap handlers, so the host must set
 * both before the user taps, or an UninitializedPropertyAccessException is thrown.
 */
package app.folder.epoxy

import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftFolderGridBinding
import folder.ui.FolderIcon
import java.text.MessageFormat

@EpoxyModelClass
abstract class DraftFolderGridModel : ViewBindingEpoxyModel<DraftFolderGridBinding>() {

    @EpoxyAttribute
    var size: Int = 0

    @EpoxyAttribute
    var folder: DraftFolder? = null

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    @EpoxyAttribute
    lateinit var moreClickListener: NoArgFunction<Unit>

    override fun bindViewBinding(binding: DraftFolderGridBinding) {
        // A size of 0 leaves the icon at the layout's own dimensions. Any other value, in pixels
        // as layout params use, makes the icon size by size.
        if (size != 0) {
            binding.ivFolder.layoutParams =
                binding.ivFolder.layoutParams.apply {
                    height = size
                    width = size
                }
        }
        folder?.let {
            with(FolderIcon) {
                showFolder(binding.root.context, it.folderMask, it.folderColor, binding.ivFolder, binding.tvMask)
                binding.tvTitle.text = folderTitle(binding.root.context, it.folderMask, it.folderName)
                // A count of zero uses String.format with a %-style resource. Other counts use
                // MessageFormat with a {0}-style resource, which also groups digits by locale, so
                // 1234 can show as 1,234.
                if (it.folderChildrenCount == 0) {
                    binding.tvCount.text = String.format(
                        binding.root.context.getString(R.string.draft_folder_item_count),
                        0
                    )
                } else {
                    binding.tvCount.text = MessageFormat.format(
                        binding.root.context.getString(R.string.draft_folder_item_count_format),
                        it.folderChildrenCount
                    )
                }
            }

            binding.root.setOnClickListener {
                clickListener.invoke()
            }

            // Returning true always consumes the long press, so no click follows it, even when
            // isTempDataPath rejects the uniqueId and nothing runs.
            binding.root.setOnLongClickListener { _ ->
                if (FolderManager.isTempDataPath(it.uniqueId)) {
                    moreClickListener.invoke()
                }
                return@setOnLongClickListener true
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_folder_grid_layout
}
