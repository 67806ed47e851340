/*
 * Binds one draft folder row for the list layout. It follows the same content and listener rules
 * as the grid tile but inflates draft_item_folder_list_layout. The attributes set the icon size,
 * folder icon, title and child count, then tap and long press are attached. Nothing is written
 * when folder is null. Both listener fields are lateinit and are read only when a tap happens, so
 * they must be assigned by then.
 */
package app.folder.epoxy

import android.annotation.SuppressLint
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.folder.R
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.manage.FolderManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftFolderListBinding
import folder.ui.FolderIcon
import java.text.MessageFormat

@EpoxyModelClass
abstract class DraftFolderListModel : ViewBindingEpoxyModel<DraftFolderListBinding>() {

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

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindViewBinding(binding: DraftFolderListBinding) {
        // A nonzero size makes the icon square, so 96 gives 96 by 96 pixels. Zero keeps whatever
        // the layout params already hold.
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
                // The two branches use different resources because String.format expects
                // %-placeholders and MessageFormat expects {0}-style ones. Any edit to either
                // string must keep its syntax.
                if (it.folderChildrenCount == 0) {
                    binding.tvCount.text = String.format(binding.root.context.getString(R.string.draft_folder_item_count), 0)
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

            // The long press is always reported as handled. moreClickListener runs only for
            // folders whose uniqueId FolderManager.isTempDataPath accepts.
            binding.root.setOnLongClickListener { _ ->
                if (FolderManager.isTempDataPath(it.uniqueId)) {
                    moreClickListener.invoke()
                }
                return@setOnLongClickListener true
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_folder_list_layout
}
