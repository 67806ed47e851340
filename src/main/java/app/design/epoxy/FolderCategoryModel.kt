package app.design.epoxy

import androidx.core.view.isVisible
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import folder.binding.DraftItemDesignCategoryBinding

abstract class FolderCategoryModel : ViewBindingEpoxyModelWithHolder<DraftItemDesignCategoryBinding>() {

    var title: String = ""
    var folderCount: Int = 0
    var itemCount = 0
    var visibleLimit = 3
    var expanded = false
    var layoutVisible = false
    var layoutMode = 1
    var editable = false

    var manageClickListener: (() -> Unit)? = null
    var showAllClickListener: (() -> Unit)? = null
    var showLessClickListener: (() -> Unit)? = null
    var layoutClickListener: (() -> Unit)? = null

    override fun DraftItemDesignCategoryBinding.onBind() {
        titleText.text = title
        // The bracketed count uses folderCount, while the toggle below depends on itemCount. These
        // are separate values.
        countText.text = "($folderCount)"

        // The toggle appears only when items exceed visibleLimit. With a limit of 3, 4 items show
        // it and 3 do not.
        tvViewFolders.isVisible = itemCount > visibleLimit
        tvEdit.isVisible = editable

        tvEdit.setOnClickListener {
            handleManageClick()
        }

        // One view serves as both "show all" and "show less". Text and listener are replaced on
        // every bind, so a recycled view never keeps the opposite action.
        if (expanded) {
            tvViewFolders.text = root.context.getString(R.string.draft_folder_show_less)
            tvViewFolders.setOnClickListener {
                handleShowLessClick()
            }
        } else {
            // The string resource must hold exactly one format specifier, which receives
            // itemCount.
            tvViewFolders.text = root.context.getString(R.string.draft_folder_show_all_with_count).format(itemCount)
            tvViewFolders.setOnClickListener {
                handleShowAllClick()
            }
        }

        if (layoutVisible) {
            ivLayout.isVisible = true
            ivLayoutSelected.isVisible = true
            // Modes 1 to 4 each have an icon. Any other value falls back to the list icon, the
            // same as mode 1.
            val iconRes = when (layoutMode) {
                2 -> R.drawable.draft_layout_grid_2_item
                3 -> R.drawable.draft_layout_grid_3_item
                1 -> R.drawable.draft_layout_list
                4 -> R.drawable.draft_layout_text_list
                else -> R.drawable.draft_layout_list
            }
            ivLayout.setImageResource(iconRes)
            ivLayout.setOnClickListener {
                handleLayoutClick()
            }
            // Both icons report through layoutClickListener, so callers cannot tell them apart.
            ivLayoutSelected.setOnClickListener {
                handleLayoutSelectedClick()
            }
        } else {
            ivLayout.isVisible = false
            ivLayoutSelected.isVisible = false
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.draft_item_design_category
    }

    private fun handleShowAllClick() {
        showAllClickListener?.invoke()
    }

    private fun handleShowLessClick() {
        showLessClickListener?.invoke()
    }

    private fun handleManageClick() {
        manageClickListener?.invoke()
    }

    private fun handleLayoutClick() {
        layoutClickListener?.invoke()
    }

    private fun handleLayoutSelectedClick() {
        layoutClickListener?.invoke()
    }

}
