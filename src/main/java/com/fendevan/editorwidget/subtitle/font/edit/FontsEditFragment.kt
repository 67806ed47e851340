/*
 * Shows the edit-mode list of imported subtitle fonts and a bottom menu that acts on the selected
 * fonts, all driven by a view model obtained from the parent fragment. Each state change reaches
 * renderBinding, which copies the font lists and selection sets into the Epoxy controller and then
 * recomputes the menu icons, labels and enabled flags from the selection. Row callbacks and menu
 * clicks go back to the view model for selecting, favoriting, sorting, hiding and deleting, while
 * sharing resolves file paths here. The drag helper is built in setupSubtitleFamilyList before the
 * RecyclerView receives the controller's adapter, and drag moves are sent to the view model as
 * sort requests.
 */
package com.fendevan.editorwidget.subtitle.font.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.parentFragmentViewModel
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.detail.SubtitleFontDetailDialog
import com.fendevan.editorwidget.subtitle.font.manage.FontManageState
import com.fendevan.editorwidget.subtitle.font.manage.FontsManageViewModel
import com.fendevan.editorwidget.subtitle.font.manage.FontsManageViewState
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.videogenerator.font.FontManager
import app.ixvaza.FontShareHelper
import editor.binding.FontsEditListBinding
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.epoxy.EpoxyTouchHelper.DragCallbacks
import app.subtitle.model.SubtitleFontEditModel

class FontsEditFragment : ViewBindingActivity<FontsEditListBinding>() {
    companion object {
        fun newInstance(): FontsEditFragment {
            return FontsEditFragment()
        }
    }

    /**
     * Scoped to the parent fragment, so selection, favorites and visibility live there rather than
     * in this fragment, and replaceFragment requests from here go through it.
     */
    private val viewModel: FontsManageViewModel by parentFragmentViewModel()
    private val controller: FontsEditController by lazy { FontsEditController() }
    /**
     * Created on the first favorite tap; its checkbox result goes to refreshFontSelect, the same
     * path as row selection, not to refreshFontFavorite.
     */
    private val subtitleFontDetailDialog by lazy {
        SubtitleFontDetailDialog(requireContext()) { item, checked ->
            viewModel.refreshFontSelect(item, checked)
        }
    }
    /**
     * Stays null until setupSubtitleFamilyList runs; onItemClick starts drags through it, so while
     * it is null those clicks do nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FontsEditListBinding = FontsEditListBinding.inflate(inflater, container, false)

    override fun renderBinding(viewBinding: FontsEditListBinding) {
        // The menu is refreshed after every branch, including Loading, Fail and the empty case, so
        // the buttons always follow the current selection.
        withState(viewModel) { state ->
            when (state.fontsRequest) {
                is Loading<*> -> if (state.showLoading) {
                    controller.showLoading()
                }
                is Fail -> controller.showError()
                is Success -> {
                    val fonts = state.tabMyFamilyFonts
                    if (fonts.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        // All four fields are assigned before showContent, so the content shown
                        // from toShowFonts uses the same state snapshot for selection, visibility
                        // and favorites.
                        controller.fontSelects = state.fontSelects
                        controller.fontShowList = state.fontShowList
                        controller.fontsFavorite = state.fontFavorites
                        controller.toShowFonts = fonts
                        controller.showContent(true)
                    }
                }
                else -> {}
            }
            updateMenuState(state)
        }
    }

    private fun updateMenuState(state: FontsManageViewState) {
        val selectIds = state.fontSelects
        val favorites = state.fontFavorites

        // Both flags start true, so an empty selection leaves them true; the canDelete checks
        // below keep that from showing the favorited or hide labels. Example: selection {a, b}
        // with favorites {a} sets favoriteAll to false.
        var favoriteAll = true
        var showAll = true
        selectIds.forEach {
            if (!favorites.contains(it)) {
                favoriteAll = false
            }
            if (!state.fontShowList.contains(it)) {
                showAll = false
            }
        }

        // Only sizes are compared, against every locally imported font in subtitleFonts. Example:
        // three local imports and three selected ids show deselect all; with no local imports and
        // nothing selected both sizes are 0, which also shows deselect all.
        val hasEachSelectId = selectIds.size == state.subtitleFonts.filter {
            it.isImportLocal()
        }.size

        // Gates all four actions, not only delete: hide, share, favorite and delete all need at
        // least one selected font.
        val canDelete = selectIds.isNotEmpty()

        val resetAlpha = if (canDelete) 1f else 0.5f

        requireBinding().ivFavorite.setImageResource(
            if (favoriteAll && canDelete) R.drawable.ic_fonts_favorited
            else R.drawable.ic_fonts_favorite
        )

        // When every selected font is already shown the button offers hiding; if any selected font
        // is hidden it offers showing.
        requireBinding().ivHide.setImageResource(
            if (showAll && canDelete) R.drawable.ic_fonts_hide
            else R.drawable.ic_fonts_show
        )

        requireBinding().tvHide.text =
            if (showAll && canDelete) getString(R.string.editor_bottom_menu_hidden)
            else getString(R.string.editor_bottom_menu_show)

        requireBinding().tvFavorite.text =
            if (favoriteAll && canDelete) getString(R.string.editor_font_favorited)
            else getString(R.string.editor_font_favorite)

        requireBinding().clHide.isEnabled = canDelete
        requireBinding().clShare.isEnabled = canDelete
        requireBinding().clFavorite.isEnabled = canDelete
        requireBinding().clDelete.isEnabled = canDelete

        requireBinding().clHide.alpha = resetAlpha
        requireBinding().clShare.alpha = resetAlpha
        requireBinding().clFavorite.alpha = resetAlpha
        requireBinding().clDelete.alpha = resetAlpha

        requireBinding().tvSelectAll.text =
            if (hasEachSelectId.not()) getString(R.string.editor_select_all)
            else getString(R.string.editor_deselect_all)
    }

    override fun onBindingCreated(binding: FontsEditListBinding, savedInstanceState: Bundle?) {
        setupClickListeners()
        setupSubtitleFamilyList()
        with(requireBinding().rvList) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            // Selection and favorite changes from rows take different view model paths:
            // onSelectChanged updates the selection, onCheckChanged updates favorites.
            controller.callback = object : FontsEditController.Callback {
                override fun onSelectChanged(item: SubtitleFontsItem, checked: Boolean) {
                    viewModel.refreshFontSelect(item, checked)
                }

                override fun onFavoriteClick(item: SubtitleFontsItem, checked: Boolean) {
                    subtitleFontDetailDialog.showFont(item, checked)
                }

                // The position is turned into a view through the layout manager; a row that is not
                // laid out gives null and no drag starts.
                override fun onItemClick(position: Int) {
                    val view = requireBinding().rvList.layoutManager
                        ?.findViewByPosition(position)
                    if (view != null) {
                        itemTouchHelper?.startDrag(
                            requireBinding().rvList.getChildViewHolder(view)
                        )
                    }
                }

                override fun onCheckChanged(item: SubtitleFontsItem, checked: Boolean) {
                    viewModel.refreshFontFavorite(item, checked)
                }
            }
            controller.requestModelBuild()
        }
    }

    private fun setupSubtitleFamilyList() {
        itemTouchHelper = EpoxyTouchHelper
            .initDragging(controller)
            .withRecyclerView(requireBinding().rvList)
            .forVerticalList()
            .withTarget(SubtitleFontEditModel::class.java)
            .andCallbacks(object : DragCallbacks<SubtitleFontEditModel>() {
                override fun onDragReleased(
                    model: SubtitleFontEditModel?,
                    itemView: View?
                ) {
                    super.onDragReleased(model, itemView)
                }

                override fun onDragStarted(
                    model: SubtitleFontEditModel?,
                    itemView: View?,
                    adapterPosition: Int
                ) {
                    super.onDragStarted(model, itemView, adapterPosition)
                    // Clearing the expanded set and rebuilding collapses any opened font family
                    // before the row is moved.
                    controller.expandSubtitleFamilyFontList.clear()
                    controller.requestModelBuild()
                }

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: SubtitleFontEditModel?,
                    itemView: View?
                ) {
                    // Positions are forwarded as Epoxy reports them; if the model is null, a null
                    // font item is passed on.
                    viewModel.sortFontList(
                        2,
                        fromPosition,
                        toPosition,
                        modelBeingMoved?.fontItem
                    )
                }
            })
    }

    private fun setupClickListeners() {
        // Each menu view gets its handler once here; the enabled flags from updateMenuState decide
        // whether taps reach them.
        requireBinding().ivBack.setOnClickListener {
            handleManageClick(it)
        }
        requireBinding().tvSelectAll.setOnClickListener {
            handleSelectAllClick(it)
        }
        requireBinding().clHide.setOnClickListener {
            handleHiddenToggleClick(it)
        }
        requireBinding().clShare.setOnClickListener {
            handleShareClick(it)
        }
        requireBinding().clFavorite.setOnClickListener {
            handleFavoriteClick(it)
        }
        requireBinding().clDelete.setOnClickListener {
            handleDeleteClick(it)
        }
    }

    private fun handleManageClick(v: View) {
        // The back arrow switches the parent to the manage tab instead of popping this fragment.
        viewModel.replaceFragment(FontManageState.TAB_MANAGE)
    }

    private fun handleSelectAllClick(v: View) {
        viewModel.onSelectAllClicked()
    }

    private fun handleHiddenToggleClick(v: View) {
        // The toggle direction is read from the label: it shows the hidden text only when all
        // selected fonts are shown, so this passes false then, and true when the button offers
        // showing.
        viewModel.updateLocalMyFontStatus(requireBinding().tvHide.text != getString(R.string.editor_bottom_menu_hidden))
    }

    private fun handleShareClick(v: View) {
        shareSelectedFonts()
    }

    private fun handleFavoriteClick(v: View) {
        viewModel.onSelectAllFavoriteClicked()
    }

    private fun handleDeleteClick(v: View) {
        showDeleteDialog()
    }

    /**
     * Ids without a file path are skipped silently, so the shared list can be shorter than the
     * selection or even empty.
     */
    private fun shareSelectedFonts() {
        withState(viewModel) { state ->
            val selectedItemIds = state.fontSelects
            if (selectedItemIds.isNotEmpty()) {
                val fonts = ArrayList<String>()
                selectedItemIds.forEach { id ->
                    val file = FontManager.getInstance().getFilePath2(id) ?: return@forEach
                    fonts.add(file)
                }
                // Sharing needs the host activity; if the fragment is detached, nothing is shared.
                if (activity == null) {
                    return@withState
                }
                FontShareHelper.shareFonts(fonts, activity)
            }
        }
    }

    private fun showDeleteDialog() {
        // The selection is read when the user confirms, not when the dialog opens, so changes made
        // while it is showing are included.
        showConfirm(R.string.editor_import_fonts_delete_tip, null) {
            withState(viewModel) { state ->
                viewModel.deleteSelectFonts(state.fontSelects)
            }
        }
    }
}
