/*
 * Shows one tab of the subtitle font manager, either all fonts, favorites or imported fonts,
 * picked by the "FONTS_MANAGE_TYPE" argument, and draws it through an Epoxy FontsController from
 * the MvRx FontsManageViewModel state. renderBinding turns the fonts request into a loading,
 * error, empty or content state. The controller callbacks send user actions back to the view
 * model: select, import, favorite, delete, manage and drag to reorder. The language picker stays
 * dimmed until the languageRequest subscription fires. onPause saves favorites or imported fonts
 * through the view model's DAO update calls.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.daimajia.swipe.util.Attributes
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.detail.SubtitleFontDetailDialog
import com.fendevan.editorwidget.subtitle.font.dialog.SelectLanguageDialog
import com.fendevan.editorwidget.subtitle.search.EditSearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.videogenerator.font.FontLanguage
import editor.binding.FontsManagerListBinding
import kotlin.math.abs
import app.subtitle.model.SubtitleFontModel
import app.permission.ToastHelper

class FontsFragment : ViewBindingActivity<FontsManagerListBinding>() {
    private val viewModelDelegate = parentFragmentViewModel(FontsManageViewModel::class)
    /**
     * Built lazily because requireContext is only valid once attached. Favorite changes made in
     * the dialog take the longClickActive value set by the last onItemAction, so a change made
     * after an edit-mode action applies to the whole family.
     */
    private val subtitleFontDetailDialogDelegate = lazy {
        SubtitleFontDetailDialog(
            requireContext(),
            object : SubtitleFontDetailDialog.FavoriteCallback {
                override fun onFavoriteChanged(
                    subtitleFontsItem: SubtitleFontsItem,
                    favorite: Boolean
                ) {
                    handleFontSelection(longClickActive, subtitleFontsItem, favorite)
                }
            }
        )
    }

    /**
     * Registered in a property initializer so it exists before the component starts. On RESULT_OK
     * with a non-null result intent, the view model gets the picked URI and MIME type.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { intent ->
                    viewModel.refreshImportFonts(requireContext(), intent.data, intent.type)
                }
            }
        }

    /**
     * Asks for any MIME type through ACTION_GET_CONTENT. If no app can handle the request, it
     * shows a short toast and does not crash.
     */
    fun openFilePicker() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            launcher.launch(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, "Error to open file system", Toast.LENGTH_SHORT).show()
        }
    }

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Holds the editMode value from the last onItemAction call, which the detail dialog's favorite
     * callback reads.
     */
    private var longClickActive = false

    /**
     * 0 means all fonts, 1 favorites and 2 imported. It defaults to 0 when there are no arguments
     * or the key is missing.
     */
    private val typeDelegate = lazy { arguments?.getInt("FONTS_MANAGE_TYPE") ?: 0 }
    val type: Int by typeDelegate
    /**
     * Reads the same argument key and default as typeDelegate, so the controller's type matches
     * type. Single mode lets only one swipe row be open at a time.
     */
    private val controllerDelegate = lazy {
        FontsController(arguments?.getInt("FONTS_MANAGE_TYPE") ?: 0).apply {
            mode = Attributes.Mode.Single
        }
    }
    private val subtitleFontDetailDialog: SubtitleFontDetailDialog by subtitleFontDetailDialogDelegate
    private val controller: FontsController by controllerDelegate

    private val viewModel: FontsManageViewModel by viewModelDelegate

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FontsManagerListBinding.inflate(inflater, container, false)

    /**
     * Loading shows the spinner only when showLoading is set, and Uninitialized draws nothing. On
     * Success, any type other than 0 or 1 falls through to the imported-family list.
     */
    override fun renderBinding(binding: FontsManagerListBinding) {
        withState(viewModel) {
            when (it.fontsRequest) {
                is Loading -> if (it.showLoading) controller.showLoading()
                is Fail -> controller.showError()
                is Success -> {
                    val isImport = isImportType()
                    val isFavorite = isFavoriteType()
                    val allFonts = when (type) {
                        0 -> it.tabFamilyFonts
                        1 -> it.tabFavoriteFamilyFonts
                        else -> it.tabMyFamilyFonts
                    }
                    val isEmpty = allFonts.isEmpty()
                    controller.isImportCategory = isImport
                    controller.isFavoriteCategory = isFavorite
                    // An empty list shows the empty view and skips updating the favorites,
                    // hide-list and font fields.
                    if (isEmpty) {
                        controller.showEmpty()
                    } else {
                        controller.fontsFavorite = it.fontFavorites
                        // Imported fonts missing from fontShowList are hidden. For example,
                        // tabMyFonts names [A, B, C] with fontShowList [B] give {A, C}.
                        controller.myFontHideList = it.tabMyFonts.map { font -> font.postScriptName2 }
                            .filterNot { fontName -> it.fontShowList.contains(fontName) }.toSet()
                        controller.toShowFonts = allFonts
                        controller.showContent(true)
                    }
                }
                else -> {}
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(
        binding: FontsManagerListBinding,
        savedInstanceState: Bundle?
    ) {
        binding.searchHeader.searchHeader.config(object : EditSearchHeaderLayout.DisableInputCallback {
            override fun onSearchClick() {
                // The current tab type is recorded before switching, so search knows which list it
                // came from.
                viewModel.refreshCurrentFontType(type)
                viewModel.replaceFragment(FontManageState.SEARCH)
            }
        }, R.drawable.editor_font_search_bg)
        val flLanguage = binding.language
        // The language row is only shown on the all-fonts tab. It starts disabled and at 0.3 alpha
        // until the language list arrives below.
        flLanguage.isVisible = type == 0
        binding.language.isEnabled = false
        binding.language.isClickable = false
        binding.language.alpha = 0.3f
        binding.language.setOnClickListener {
            showLanguageDialog(it)
        }

        // The list runs without an item animator, so model rebuilds appear without change
        // animations.
        binding.list.run {
            val animator = itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // Must run before the first model build so select mode and the preselected font are in
        // place.
        loadIntentExtras()

        controller.callback = (object : FontsController.Callback {
            override fun onItemClick(item: SubtitleFontsItem) {
                (requireActivity() as? SubtitleFontsManagerActivity)?.finishWithSelection(item)
            }

            override fun onAddClick() {
                SubtitleFontsImportDialog.show(childFragmentManager,
                    object : SubtitleFontsImportDialog.ImportFontTypeSelect {
                        override fun onConfirm() {
                            openFilePicker()
                        }

                        override fun onCancel() {
                            openArticle()
                        }
                    })
            }

            override fun onItemAction(
                editMode: Boolean,
                item: SubtitleFontsItem,
                isFavorite: Boolean
            ) {
                // This editMode is remembered for later favorite changes made in the detail
                // dialog.
                longClickActive = editMode
                if (item.familyItems.isNotEmpty()) {
                    withState(viewModel) {
                        // For a family, the dialog shows favorite only if the parent and every
                        // member are favorites. For example, a parent with three members where two
                        // are favorited shows false.
                        var needFavorite = false
                        if (it.fontFavorites.contains(item.postScriptName2)) {
                            if (item.familyItems.all { familyItem ->
                                    familyItem.postScriptName2 in it.fontFavorites
                                }) {
                                needFavorite = true
                            }
                        }
                        subtitleFontDetailDialog.showFont(item, needFavorite)
                    }
                } else {
                    subtitleFontDetailDialog.showFont(item, isFavorite)
                }
            }

            // Deleting a family removes the parent's postScriptName2 along with each member's.
            override fun onDeleteClick(item: SubtitleFontsItem) {
                if (item.familyItems.isNotEmpty()) {
                    viewModel.deleteSelectFonts(
                        listOf(item.postScriptName2) + item.familyItems.map { it.postScriptName2 }
                    )
                } else {
                    viewModel.deleteSelectFonts(listOf(item.postScriptName2))
                }
            }

            override fun onManageClick() {
                viewModel.replaceFragment(FontManageState.EDIT)
            }

            // Starts a drag for the row at this position. If the row is off screen,
            // findViewByPosition returns null and nothing happens. If drag support was never set
            // up, itemTouchHelper is null and nothing happens either.
            override fun onPositionClick(position: Int) {
                binding.list.layoutManager?.findViewByPosition(position)?.let {
                    itemTouchHelper?.startDrag(binding.list.getChildViewHolder(it))
                }
            }

            override fun onFavoriteChanged(item: SubtitleFontsItem, favorite: Boolean) {
                handleFontSelection(false, item, favorite)
            }

            override fun onDownloadClick(item: SubtitleFontsItem) {}

        })
        controller.requestModelBuild()
        // Only the favorite and import tabs can be reordered.
        if (isFavoriteType() || isImportType()) {
            setupDragAndDrop()
        }
        // Paired with removeListener in onDestroyView, so download refreshes stop rebuilding a
        // view that is gone.
        FontDownloadManager.getInstance().addListener(downloadListener)
        // With uniqueOnly, this fires once per distinct languageRequest value. It enables the
        // language row, applies the view model's current language and builds the dialog once.
        // Later emissions update the label, not the dialog's list.
        viewModel.selectSubscribe(FontsManageViewState::languageRequest, uniqueOnly()) {
            withState(viewModel) { state ->
                val currentLanguage = viewModel.selectedLanguage(state.languageList)
                binding.language.isEnabled = true
                binding.language.isClickable = true
                binding.language.alpha = 1.0f
                binding.languageLabel.text = currentLanguage.title
                viewModel.changeSelectLanguage(currentLanguage)
                if (languageDialog == null) {
                    languageDialog = SelectLanguageDialog.newInstance(
                        state.languageList,
                        currentLanguage,
                        object : SelectLanguageDialog.Callback {
                            override fun onLanguageSelected(fontLanguage: FontLanguage) {
                                binding.languageLabel.text = fontLanguage.title
                                viewModel.changeSelectLanguage(fontLanguage)
                            }
                        })
                }
            }
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Swipe-open rows close only on vertical scrolls of more than 20 pixels per event,
                // so small jitter leaves them open.
                if (abs(dy) > 20) {
                    controller.closeAllItems()
                }
            }
        })
        binding.list.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Closes open swipe rows on every new touch. Returning false lets the touch still
                // reach the rows and the list.
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    controller.closeAllItems()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                //no-op
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                //no-op
            }
        })
    }

    /**
     * Drag moves rows of SubtitleFontModel. Only those models can be dragged.
     */
    private fun setupDragAndDrop() {
        itemTouchHelper = EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(requireBinding().list)
            .forVerticalList()
            .withTarget(SubtitleFontModel::class.java).andCallbacks(object : EpoxyTouchHelper.DragCallbacks<SubtitleFontModel>() {
                override fun onDragStarted(t: SubtitleFontModel?, itemView: View?, position: Int) {
                    super.onDragStarted(t, itemView, position)
                    // collapse expanded font families
                    controller.expandSubtitleFamilyFontList.clear()
                    controller.requestModelBuild()
                }

                override fun onDragReleased(t: SubtitleFontModel?, itemView: View?) {
                    super.onDragReleased(t, itemView)
                }

                override fun onModelMoved(oldItemPosition: Int, newItemPosition: Int, t: SubtitleFontModel?, tv: View?) {
                    // Positions are adapter positions taken after the family rows collapsed. t can
                    // be null, in which case a null font item is passed.
                    viewModel.sortFontList(type, oldItemPosition, newItemPosition, t?.fontItem)
                }
            })
    }

    private fun isFavoriteType(): Boolean {
        return type == 1
    }

    private fun isImportType(): Boolean {
        return type == 2
    }

    private var languageDialog: SelectLanguageDialog? = null

    /**
     * Does nothing until the language dialog has been created by the subscription, or while it is
     * already added.
     */
    private fun showLanguageDialog(view: View) {
        languageDialog?.let {
            if (it.isAdded) return
        }
        languageDialog?.show(childFragmentManager, "SelectLanguageDialog")
    }

    /**
     * Every refresh from the download manager rebuilds the models, so download state shows in the
     * rows.
     */
    private val downloadListener = object : FontDownloadManager.DownloadListener {
        override fun onRefresh() {
            controller.requestModelBuild()
        }

        override fun onFontClick(fontItem: SubtitleFontsItem) {}
    }

    /**
     * If no activity can open the guide page, a toast shows the failure instead.
     */
    private fun openArticle() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://help.example/font-import-guide")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastHelper(context).showToast(R.string.editor_view_url_failed)
        }
    }

    override fun onDestroyView() {
        FontDownloadManager.getInstance().removeListener(downloadListener)
        super.onDestroyView()
    }

    /**
     * Reads the hosting activity's intent, so select mode defaults to false and the selected item
     * may be null.
     */
    private fun loadIntentExtras() {
        controller.selectMode = requireActivity().intent.getBooleanExtra(
            "FONT_MANAGER_SELECTED_MODE", false
        )
        controller.selectFontItem =
            requireActivity().intent.getParcelableExtra("FONT_SELECTED_FONT_ITEM")

    }

    private fun handleFontSelection(
        editMode: Boolean,
        item: SubtitleFontsItem,
        isFavorite: Boolean
    ) {
        // In edit mode, a favorite change on a family applies to the parent and all members
        // together. Otherwise only the single item changes.
        if (editMode && item.familyItems.isNotEmpty()) {
            viewModel.refreshFonListFavorite(listOf(item) + item.familyItems, isFavorite)
        } else {
            viewModel.refreshFontFavorite(item, isFavorite)
        }
    }

    /**
     * Saves changes when leaving the screen. The favorite tab saves the favorite order. The import
     * tab saves the imported fonts and their local status. Type 0 saves nothing.
     */
    override fun onPause() {
        if (isFavoriteType()) {
            viewModel.updateFavoriteFontDao()
        } else if (isImportType()) {
            viewModel.updateMyFontDao()
            viewModel.updateLocalMyFontStatusDao()
        }
        super.onPause()
    }

    companion object {
        /**
         * Stores type in the arguments, which typeDelegate and controllerDelegate read lazily
         * later.
         */
        fun newInstance(type: Int): FontsFragment {
            return FontsFragment().apply {
                arguments = bundleOf(
                    "FONTS_MANAGE_TYPE" to type
                )
            }
        }
    }
}
