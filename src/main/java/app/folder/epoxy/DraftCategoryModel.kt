/*
 * Binds one category header row of an Epoxy list: a title, a bracketed folder count, an optional
 * edit action, a show all or show less toggle and an optional layout icon. Epoxy generates a
 * concrete subclass from this annotated abstract class, the host sets the attributes on it, and
 * bindViewBinding copies them into the DraftCategoryBinding views. No callback here changes
 * expanded or layoutType, so the row only reports taps; for the row to change, the host must
 * update those attributes and build the models again.
 */
package app.folder.epoxy

import android.view.View
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.folder.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.DraftCategoryBinding

@EpoxyModelClass
abstract class DraftCategoryModel : ViewBindingEpoxyModel<DraftCategoryBinding>() {

    @EpoxyAttribute
    var expanded: Boolean = false

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var itemCount: Int = 0

    @EpoxyAttribute
    var folderCount: Int = 0

    @EpoxyAttribute
    var layoutType: Int = 1

    @EpoxyAttribute
    var collapsedLimit: Int = 3

    @EpoxyAttribute
    var editVisible: Boolean = false

    @EpoxyAttribute
    var layoutVisible: Boolean = false

    @EpoxyAttribute
    var viewFoldersClickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var layoutClickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var showAllClickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var showLessClickListener: NoArgFunction<Unit>? = null

    override fun bindViewBinding(binding: DraftCategoryBinding) {
        binding.tvTitle.text = title
        binding.tvFolderCount.text = "(${folderCount})"
        // The toggle appears only when itemCount is above collapsedLimit: with the default limit
        // 3, five items show it and three items hide it.
        binding.tvViewFolders.visibility =
            if (itemCount > collapsedLimit) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvEdit.visibility =
            if (editVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Listeners are assigned again on every bind because views are recycled. A tap on the edit
        // view runs viewFoldersClickListener.
        binding.tvEdit.setOnClickListener {
            viewFoldersClickListener?.invoke()
        }

        // expanded chooses the text and the callback together. When expanded, the toggle reads
        // show less and calls showLessClickListener. Otherwise it shows the item count and calls
        // showAllClickListener.
        if (expanded) {
            binding.tvViewFolders.text = binding.root.context.getString(R.string.draft_folder_show_less)
            binding.tvViewFolders.setOnClickListener {
                showLessClickListener?.invoke()
            }
        } else {
            // String.format fills a %-style placeholder, so the resource needs one that takes an
            // integer. For example, itemCount 12 puts 12 into it.
            binding.tvViewFolders.text = String.format(
                binding.root.context.getString(R.string.draft_folder_show_all_with_count),
                itemCount
            )
            binding.tvViewFolders.setOnClickListener {
                showAllClickListener?.invoke()
            }
        }

        if (layoutVisible) {
            binding.ivLayout.visibility = View.VISIBLE
            binding.ivLayoutSelected.visibility = View.VISIBLE

            // 1 list, 2 two-column grid, 3 three-column grid, 4 text list
            val iconRes = when (layoutType) {
                4 -> R.drawable.draft_layout_text_list
                1 -> R.drawable.draft_layout_list
                2 -> R.drawable.draft_layout_grid_2_item
                3 -> R.drawable.draft_layout_grid_3_item
                else -> R.drawable.draft_layout_list
            }

            binding.ivLayout.setImageResource(iconRes)
            binding.ivLayout.setOnClickListener {
                layoutClickListener?.invoke()
            }

            // No image is set on ivLayoutSelected here, but a tap on it reaches the same
            // layoutClickListener as a tap on ivLayout.
            binding.ivLayoutSelected.setOnClickListener {
                layoutClickListener?.invoke()
            }
        } else {
            binding.ivLayout.visibility = View.GONE
            binding.ivLayoutSelected.visibility = View.GONE
        }
    }

    override fun getDefaultLayout(): Int = R.layout.draft_item_design_category
}
