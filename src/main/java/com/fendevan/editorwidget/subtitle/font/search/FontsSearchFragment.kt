/*
 * Shows font search results and search history held in the shared FontsManageViewModel, turning
 * each state change into calls on FontsSearchController, whose adapter backs the list. User
 * actions come back through the controller callback and the search header callback. They lead to
 * view-model calls (search, favorite refresh, history clearing, switching tabs), the font detail
 * dialog, a router start, or the host activity finishing with a chosen font. onBindingCreated sets
 * up the header, list, keyboard subscription and callbacks, then asks for search history.
 */
package com.fendevan.editorwidget.subtitle.font.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import editor.binding.FontsSearchListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.editorwidget.subtitle.font.detail.SubtitleFontDetailDialog
import com.fendevan.editorwidget.subtitle.font.manage.FontManageState
import com.fendevan.editorwidget.subtitle.font.manage.FontsManageViewModel
import com.fendevan.editorwidget.subtitle.font.manage.FontsManageViewState
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerActivity
import com.fendevan.editorwidget.subtitle.search.EditSearchHeaderLayout
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import router.Router

class FontsSearchFragment : ViewBindingActivity<FontsSearchListBinding>() {
    /**
     * Obtained through parentFragmentViewModel, so this screen reads and changes state in a view
     * model scoped above it rather than one it owns.
     */
    private val viewModel: FontsManageViewModel by parentFragmentViewModel()
    /**
     * Lazy, so the dialog is only built on the first favorite click; favorite changes made inside
     * it are sent back to the view model.
     */
    private val subtitleFontDetailDialog by lazy {
        SubtitleFontDetailDialog(requireContext(), object : SubtitleFontDetailDialog.FavoriteCallback {
            override fun onFavoriteChanged(subtitleFontsItem: SubtitleFontsItem, favorite: Boolean) {
                viewModel.refreshFontFavorite(subtitleFontsItem, favorite)
            }
        })
    }
    private val controller by lazy {
        FontsSearchController()
    }

    companion object {
        fun newInstance() = FontsSearchFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FontsSearchListBinding.inflate(inflater, container, false)

    /**
     * Loading shows the spinner only when showLoading is set, otherwise the current display is
     * left as is. A Success with no results shows the empty state only for a non-blank key, so a
     * blank key with no results falls through to content and history still shows. Any other
     * request state shows history only.
     */
    override fun renderBinding(binding: FontsSearchListBinding) {
        withState(viewModel) {
            when (it.searchRequest) {
                is Loading -> {
                    if (it.showLoading) {
                        controller.showLoading()
                    }
                }
                is Fail -> controller.showError()
                is Success -> {
                    val items = it.searchSubtitleFonts
                    if (items.isEmpty() && !it.searchKey.isBlank()) {
                        controller.showEmpty()
                    } else {
                        controller.fontsFavorite = it.fontFavorites
                        controller.searchHistories = it.searchHistories
                        controller.toShowFonts = items
                        controller.showContent(true)
                    }
                }
                else -> {
                    controller.searchHistories = it.searchHistories
                    controller.showContent(true)
                }
            }
        }
    }

    override fun onBindingCreated(binding: FontsSearchListBinding, savedInstanceState: Bundle?) {
        initSearchHeader()
        binding.list.apply {
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            // Removes the animator entirely, so favorite or download updates redraw rows without
            // animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        //显示或隐藏软键盘
        viewModel.selectSubscribe(
            FontsManageViewState::fontManageState,
            uniqueOnly()
        ) {
            // With uniqueOnly, the keyboard is toggled only when fontManageState actually changes,
            // not on every state emission.
            if (it == FontManageState.SEARCH) {
                requireBinding().searchHeader.searchHeader.showSoftInput()
            } else {
                requireBinding().searchHeader.searchHeader.hintSoftInput()
            }
        }
        controller.callback = (object : FontsSearchController.Callback {
            override fun onDownloadVisibilityChanged(
                fontItem: SubtitleFontsItem,
                isVisible: Boolean
            ) {
                // Download visibility changes are forwarded as favorite refreshes, with isVisible
                // used as the favorite flag.
                viewModel.refreshFontFavorite(fontItem, isVisible)
            }

            override fun onFontClicked(fontItem: SubtitleFontsItem) {
                // A selection only completes when the host is SubtitleFontsManagerActivity; under
                // any other host the click does nothing.
                if (requireActivity() is SubtitleFontsManagerActivity) {
                    (requireActivity() as SubtitleFontsManagerActivity).finishWithSelection(
                        fontItem
                    )
                }
            }

            override fun onFavoriteClicked(fontItem: SubtitleFontsItem, isFavorite: Boolean) {
                subtitleFontDetailDialog.showFont(fontItem, isFavorite)
            }

            override fun onServerIdClicked(uniqueId: String) {
                // Opens the license detail route, passing the clicked id under FONT_UNIQUE_ID.
                Router.build("font/license/detail").putExtra(
                    "FONT_UNIQUE_ID",
                    uniqueId
                ).start(requireContext())
            }

            override fun onSearchHistoryClicked(key: String) {
                // Goes through the header instead of calling the view model directly, so the
                // header works with the history key.
                requireBinding().searchHeader.searchHeader.searchFromKey(key)
            }

            override fun onHistoryCleared() {
                viewModel.clearSearchHistory()
            }

        })
        // Requested after the callbacks are set, so history rendered from the result can already
        // report clicks.
        viewModel.loadSearchHistoryData()
    }

    private fun initSearchHeader() {
        requireBinding().searchHeader.apply {
            searchHeader.config(object : EditSearchHeaderLayout.SearchCallback {
                override fun onExit() {
                    // Exit returns to the manage tab through the view model instead of finishing
                    // this screen.
                    viewModel.replaceFragment(FontManageState.TAB_MANAGE)
                }

                override fun onSearch(keyword: String, fromSuggestion: Boolean) {
                    // The keyword and fromSuggestion flag are passed on unchanged; the result
                    // arrives back through searchRequest in renderBinding.
                    viewModel.search(keyword, fromSuggestion)
                }
            }, R.drawable.editor_font_search_bg)
        }
    }
}
