/*
 * Binds a folder section header: the title, a bracketed count, a show-all/show-less toggle, an
 * edit button and a pair of layout-switch icons. Every tap goes through a private handler to a
 * nullable callback, so an unset callback makes that tap do nothing. The show-all tap reaches
 * onCreateClick, the show-less tap reaches onMoreClick, the edit tap reaches onClick, and both
 * layout icons reach onRefresh. Listeners are reassigned on every bind, so a recycled view takes
 * the handlers of the model now bound.
 */
package app.design.epoxy

import androidx.core.view.isVisible
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import callback.UnitCallback
import folder.binding.DraftItemDesignCategoryBinding

abstract class FolderCategoryModel : ViewBindingEpoxyModelWithHolder<DraftItemDesignCategoryBinding>() {

    var title: String = ""
    var folderCounts: Int = 0
    var gridSpanCount = 0
    /**
     * Threshold for the toggle. The default of 3 applies when the caller does not set it.
     */
    var projectCount = 3
    var showLayoutButton = false
    var showAllFolders = false
    /**
     * Picks the layout icon: 1 list, 2 two-column grid, 3 three-column grid, 4 text list. Any
     * other value falls back to the list icon.
     */
    var viewLayout = 1
    var showEditButton = false

    var onClick: UnitCallback<Unit>? = null
    var onCreateClick: UnitCallback<Unit>? = null
    var onMoreClick: UnitCallback<Unit>? = null
    var onRefresh: UnitCallback<Unit>? = null

    override fun DraftItemDesignCategoryBinding.onBind() {
        titleText.text = title
        // The bracketed count uses folderCounts, while the toggle below depends on gridSpanCount. These
        // are separate values.
        countText.text = "($folderCounts)"

        // The toggle appears only when items exceed projectCount. With a limit of 3, 4 items show
        // it and 3 do not.
        tvViewFolders.isVisible = gridSpanCount > projectCount
        tvEdit.isVisible = showEditButton

        // The listener is attached even when showEditButton hides the button, so it only matters
        // once the button is visible.
        tvEdit.setOnClickListener {
            handleManageClick()
        }

        // True means the section is expanded. The label reads "show less" and the tap goes to
        // onMoreClick. Otherwise the label shows the count and the tap goes to onCreateClick.
        if (showLayoutButton) {
            tvViewFolders.text = root.context.getString(R.string.draft_folder_show_less)
            tvViewFolders.setOnClickListener {
                handleShowLessClick()
            }
        } else {
            // The string resource must hold exactly one format specifier, which receives
            // gridSpanCount.
            tvViewFolders.text = root.context.getString(R.string.draft_folder_show_all_with_count).format(gridSpanCount)
            tvViewFolders.setOnClickListener {
                handleShowAllClick()
            }
        }

        // Both layout icons are shown or hidden together. When they are hidden, their old
        // listeners from an earlier bind are left in place.
        if (showAllFolders) {
            ivLayout.isVisible = true
            ivLayoutSelected.isVisible = true
            val iconRes = when (viewLayout) {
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
            // Both icons report through onRefresh, so callers cannot tell them apart.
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
        onCreateClick?.invoke()
    }

    private fun handleShowLessClick() {
        onMoreClick?.invoke()
    }

    private fun handleManageClick() {
        onClick?.invoke()
    }

    private fun handleLayoutClick() {
        onRefresh?.invoke()
    }

    private fun handleLayoutSelectedClick() {
        onRefresh?.invoke()
    }

}
