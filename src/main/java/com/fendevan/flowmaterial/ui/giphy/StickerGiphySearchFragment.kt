/*
 * Hosts a searchable grid of Giphy stickers: an empty or null query shows trending stickers, any
 * other text runs a sticker search. Tapping a sticker hands the media to the screen's view model.
 * While the resulting stickerClickedRequest is Loading, a loading dialog is shown. On success the
 * result goes to the parent's MaterialHomeViewModel, and on failure a toast is shown. The first
 * resume loads trending content, and exiting resets the grid to trending.
 */
package com.fendevan.flowmaterial.ui.giphy

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.flowmaterial.MaterialDownloadSuccessArgument
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.flowmaterial.ui.search.widget.SearchHeaderLayout
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GPHGridCallback
import viewbinding.GiphySearchBinding
import drawable.LoadingPlaceholderDrawable
import app.materials.di.MaterialInjector
import loading.LoadingProvider
import logging.Logger
import app.navigation.popFragment

class StickerGiphySearchFragment :
	ViewBindingActivity<GiphySearchBinding>(),
	SearchHeaderLayout.Callback {

	private val viewModel: StickerGiphySearchViewModel by fragmentViewModel()
	private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()
	private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

	/**
	 * Cleared on the first onResume so later resumes keep whatever query content the grid already
	 * has, instead of reloading trending stickers.
	 */
	private var needsInitialLoad = true

	override val type: String
		get() = "local_giphy_search"

	override fun onAttached() {
		super.onAttached()
		MaterialInjector.injectFragment(this)
	}

	override fun onExit() {
		applyQuery(null)
	}

	override fun finish() {
		popFragment()
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): GiphySearchBinding {
		return GiphySearchBinding.inflate(inflater, container, false)
	}

	override fun onResume() {
		super.onResume()
		if (needsInitialLoad) {
			needsInitialLoad = false
			// initial load
			applyQuery(null)
		}
	}

	/**
	 * Re-evaluated on each state render, so the loading dialog follows stickerClickedRequest:
	 * shown while it is Loading and dismissed for every other async state.
	 */
	override fun renderBinding(viewBinding: GiphySearchBinding) {
		withState(viewModel) { state ->
			if (state.stickerClickedRequest is Loading) {
				showDefaultLoading()
			} else {
				dismissLoadingDialog()
			}
		}
	}

	override fun onBindingCreated(binding: GiphySearchBinding, savedInstanceState: Bundle?) {
		binding.searchHeader.searchHeader.config(
			this,
			true,
			requestResultViewModel,
			::uniqueOnly,
			subscriptionLifecycleOwner
		)

		with(binding.gridView) {
			// Make recyclerview with additional padding
			children.filterIsInstance<SmartGridRecyclerView>().forEach {
				with(it) {
					setPadding(
						19.dpToPxInt(),
						14.dpToPxInt(),
						19.dpToPxInt(),
						28.dpToPxInt()
					)
					// Lets items scroll through the padded area instead of being clipped at the
					// inset edge.
					clipToPadding = false
				}
			}
		}

		binding.gridView.apply {
			// vertical scrolling
			direction = 1
			spanCount = EditorLayoutConfig.resolveColumnCount(requireContext())
			cellPadding = 18.dpToPxInt()
			fixedSizeCells = true
			showCheckeredBackground = false
			showViewOnGiphy = false
			// Selection is forwarded to the view model, which drives stickerClickedRequest;
			// contentDidUpdate only logs the result count.
			callback = object : GPHGridCallback {
				override fun didSelectMedia(media: Media) {
					Logger.debug("didSelectMedia $media")
					viewModel.onMediaClicked(media)
				}

				override fun contentDidUpdate(resultCount: Int) {
					Logger.debug("contentDidUpdate $resultCount")
				}
			}
			giphyLoadingProvider = LoadingPlaceholderProvider()
		}

		// uniqueOnly() keeps a single request result from being handled more than once.
		viewModel.onAsync(
			StickerGiphySearchState::stickerClickedRequest,
			uniqueOnly(),
			onFail = { Toast.makeText(requireContext(), "Download Failed",
        Toast.LENGTH_SHORT).show() }
		) { result ->
			materialHomeViewModel.onMaterialChose(
				MaterialDownloadSuccessArgument(result),
				"Giphy",
				"local_giphy_search"
			)
		}
	}

	/**
	 * Only the keyword drives the grid; color, orientation and author are ignored.
	 */
	override fun onSearch(keyword: String?, hexColor: String?, orientation: Int?, author: String?) {
		applyQuery(keyword)
	}

	/**
	 * For example, null or "" shows GPHContent.trendingStickers, while "cat" shows a sticker-type
	 * search for "cat".
	 */
	private fun applyQuery(keyword: String?) {
		if (keyword.isNullOrEmpty()) {
			requireBinding().gridView.content = GPHContent.trendingStickers
		} else {
			requireBinding().gridView.content = GPHContent.searchQuery(keyword.toString(), MediaType.sticker)
		}
	}

	/**
	 * Builds a new placeholder drawable for every position, so cells never share one drawable
	 * instance.
	 */
	class LoadingPlaceholderProvider : LoadingProvider {
		override fun getLoadingDrawable(position: Int): Drawable {
			return LoadingPlaceholderDrawable()
		}
	}
}
