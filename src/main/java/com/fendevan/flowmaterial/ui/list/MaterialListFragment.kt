/*
 * Shows one material category (or the recently used list) as a paged, row-wrapping grid and
 * reports the user's choices back to a parent screen. Setup wires the grid, its decorations and
 * callbacks to MaterialListController, then starts the first-page load. observeState turns list
 * request states into refresh-layout feedback and controller data, and turns download states into
 * a progress dialog, a toast or a result. Results go through RequestResultViewModel under the
 * request key from the arguments, with key 1 for a keyword search and key 2 for a finished
 * download; after a keyword click the screen also pops itself.
 */
package com.fendevan.flowmaterial.ui.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.detail.MaterialDetailDialog
import com.fendevan.flowmaterial.ui.download.MaterialDownloadState
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import app.permission.ToastHelper
import javax.inject.Inject
import app.navigation.popFragment
import ui.dialog.ProgressDialog
import viewbinding.ListFragmentBinding
import app.materials.di.MaterialInjector
import app.aggregation.AggregationDecoration
import com.google.android.flexbox.FlexDirection

class MaterialListFragment : ViewBindingActivity<ListFragmentBinding>() {
    companion object {
        fun createArguments(
            requestKey: String,
            isMaterialCategorySquare: Boolean,
            normalImageScaleType: ImageView.ScaleType,
            largeMargin: Boolean,
            materialCategoryChildren: MaterialCategoryChildren? = null,
            isRecentlyUsed: Boolean? = null,
            topCategory: String? = null,
        ) = bundleOf(
            Mavericks.KEY_ARG to MaterialListArgument(
                requestKey,
                isMaterialCategorySquare,
                normalImageScaleType,
                largeMargin && topCategory != MaterialElementType.LAYOUTS.type,
                materialCategoryChildren,
                isRecentlyUsed,
                topCategory
            )
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ListFragmentBinding.inflate(inflater, container, false)

    // ========================== ViewModel ==========================

    @Inject
    lateinit var controller: MaterialListController
    private val viewModel: MaterialListViewModel by fragmentViewModel()
    private val downloadViewModel: MaterialDownloadViewModel by fragmentViewModel()
    /**
     * These two view models belong to the parent fragment, so selection, filter, save path and
     * results are shared with the parent screen.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()
    private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    // ========================== Fragment Life Cycle ==========================

    override fun onAttached() {
        super.onAttached()

        // Injection must run here, before onBindingCreated, because setupRecyclerView reads the
        // lateinit controller and would throw if it were still unset.
        MaterialInjector.injectFragment(this)
    }

    /**
     * This only ever switches the footer into the no-more-data state; the first-page success
     * handler in observeState switches it back with setNoMoreData(false).
     */
    override fun renderBinding(viewBinding: ListFragmentBinding) {
        withState(viewModel) {
            // 没有更多数据时通知刷新控件
            if (!it.hasNextPage) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onBindingCreated(binding: ListFragmentBinding, savedInstanceState: Bundle?) {
        setupViews()
        observeState()

        // 设置过滤器
        viewModel.materialFilter = materialHomeViewModel::matchesFilter
    }

    // ========================== Private ==========================

    private var loadingDialog: ProgressDialog? = null

    private val argument: MaterialListArgument by args()

    /**
     * Lazy, so the dialog is built on the first material click, when a context is guaranteed to be
     * available.
     */
    private val materialDetailDialog: MaterialDetailDialog by lazy {
        MaterialDetailDialog(
            requireContext(),
            childFragmentManager,
            object : MaterialDetailDialog.OnKeywordClickListener {
                override fun onKeywordClick(inputText: String) {
                    // Key 1 carries the tapped keyword to the parent, and the screen then closes.
                    setFragmentResult(1, bundleOf(Mavericks.KEY_ARG to inputText))
                    finish()
                }
            }
        )
    }

    private fun setupRecyclerView() {
        val binding = requireBinding()
        binding.rvList.layoutManager = MaterialFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
        }
        // The divider drawable is picked from the largeMargin argument; this flexbox decoration is
        // added first and AggregationDecoration after it, since let returns Unit and also then
        // adds the second one.
        FlexboxItemDecoration(requireContext()).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (argument.largeMargin) R.drawable.material_category_list_divider_large else R.drawable.material_category_list_divider
                )
            )
        }.let { binding.rvList.addItemDecoration(it) }
            .also { binding.rvList.addItemDecoration(AggregationDecoration()) }
        binding.rvList.setPadding(20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt())
        binding.rvList.setController(controller)
        controller.callback = object : MaterialListController.Callback {
            override fun onMaterialClick(material: Material) {
                // A null top category is passed on as an empty string.
                materialDetailDialog.showMaterial(material, argument.topCategory ?: "")
            }

            override fun onMaterialLongClick(material: Material) {
                // A long press starts a download into the home screen's draft save path; its
                // progress is handled by the downloadRequest observer.
                downloadViewModel.download(material, requireContext(), materialHomeViewModel.draftSavePath)
            }

            // Paging can be triggered both from the controller and from the refresh layout's
            // load-more listener, and both call the same view model method.
            override fun onLoadMore() {
                viewModel.loadNextStickerMaterials()
            }
        }
    }

    private fun setupViews() {
        val binding = requireBinding()
        binding.ivClose.setOnClickListener {
            finish()
        }
        // With no category children in the arguments, the title falls back to the recently used
        // text.
        binding.tvTitle.text = argument.materialCategoryChildren?.name ?: getString(R.string.material_recently_used)
        setupRecyclerView()

        // 加载该页面的第一页数据
        viewModel.loadFirstPageStickerMaterials()
        binding.refreshLayout.setOnRefreshListener {
            // The header or footer is closed before reloading the first page.
            binding.refreshLayout.closeHeaderOrFooter()
            viewModel.loadFirstPageStickerMaterials()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadNextStickerMaterials()
        }
    }

    private fun observeState() {
        materialHomeViewModel.onEach(
            MaterialHomeViewState::selectMaterialUniqueId,
            uniqueOnly()
        ) {
            controller.selectMaterialUniqueId = it
        }

        // Observing update together with the request lets a change of update re-run this block
        // even when the request value itself is unchanged.
        viewModel.onEach(
            MaterialListState::firstPageMaterialsRequest,
            MaterialListState::update,
            uniqueOnly()
        ) { request, _ ->
            val binding = requireBinding()
            if (request is Success) {
                binding.refreshLayout.finishRefresh(true)
                // After a successful first page, any earlier no-more-data footer state is cleared
                // so that loading more works again.
                binding.refreshLayout.setNoMoreData(false)
                // 只有 success 的时候才更新 controller 的数据
                withState(viewModel) { state ->
                    controller.normalImageScaleType = state.normalImageScaleType
                    // The controller is refreshed only on Success, so a failed or loading request
                    // keeps showing the previous materials.
                    controller.materials = state.materials
                }
            } else if (request is Fail) {
                binding.refreshLayout.finishRefresh(false)
            }
        }
        viewModel.onEach(
            MaterialListState::nextPageMaterialsRequest,
            uniqueOnly()
        ) {
            if (it is Success) {
                requireBinding().refreshLayout.finishLoadMore(true)
                // 只有 success 的时候才更新 controller 的数据
                withState(viewModel) { state ->
                    controller.materials = state.materials
                }
            } else if (it is Fail) {
                requireBinding().refreshLayout.finishLoadMore(false)
            }
        }

        downloadViewModel.onEach(
            MaterialDownloadState::downloadRequest,
            uniqueOnly()
        ) {
            // Loading opens the progress dialog, Success closes it and sends the download result
            // under key 2, Fail closes it and shows a toast, and any other state is treated as
            // idle.
            when (it) {
                is Success<*> -> {
                    dismissDownloadDialog()
                    setFragmentResult(
                        2,
                        bundleOf(Mavericks.KEY_ARG to it())
                    )
                }
                is Fail<*> -> {
                    dismissDownloadDialog()
                    ToastHelper.from(requireContext())
                        .showToast(R.string.material_download_failed)
                }
                is Loading<*> -> {
                    showLoadingDialog()
                }
                else -> {
                    // 空闲
                }
            }
        }
    }

    private fun setFragmentResult(key: Int, result: Bundle) {
        requestResultViewModel.setResult(argument.requestKey, key, result)
    }

    private fun showLoadingDialog() {
        // One dialog instance is reused across downloads, and show is skipped while it is already
        // visible, so repeated Loading states do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
        }
        loadingDialog?.run {
            setMessage(null)
            // Cancelling the dialog cancels the download in the download view model.
            setOnCancelListener { onLoadingDialogCancelled(it) }
            if (isShowing.not()) {
                show()
            }
        }
    }

    private fun dismissDownloadDialog() {
        loadingDialog?.dismiss()
    }

    private fun onLoadingDialogCancelled(dialogInterface: DialogInterface) {
        downloadViewModel.downloadCancel()
    }

    private fun finish() {
        // Closing the screen means popping it from the fragment stack.
        popFragment()
    }
}
