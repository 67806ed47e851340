/*
 * Shows a paged grid of materials for the one material type given in the fragment arguments, and
 * ties a list controller, view models and dialogs together. onBindingCreated sets things up in a
 * fixed order: it builds the controller, wires the refresh, load-more and click listeners,
 * attaches the controller to the recycler view, then subscribes to selection and download state. A
 * click opens a detail dialog, a long click starts a download into the home view model's draft
 * path, and category or "more" clicks open a list screen. Finished downloads, whether from this
 * fragment's download view model or from a request result, all reach the home view model through
 * handleDownloadSuccess.
 */
package com.fendevan.flowmaterial.ui.aggregation

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import android.view.View
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.MaterialBackgroundDownloadSuccessArgument
import com.fendevan.flowmaterial.MaterialDownloadSuccess
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregationsearch.BaseAggregationSearchFragment
import com.fendevan.flowmaterial.ui.detail.MaterialDetailDialog
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.list.MaterialListFragment
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.download.MaterialDownloadState
import ui.dialog.ProgressDialog
import navigation.navigateSafely
import app.permission.ToastHelper
import app.materials.di.MaterialInjector
import viewbinding.AggregationBinding

abstract class BaseMaterialAggregationFragment : BaseAggregationFragment() {

    /**
     * Stays null until initController runs, so reading controller before then makes requireNotNull
     * throw IllegalArgumentException.
     */
    private var aggregationController: MaterialAggregationController? = null

    val controller: MaterialAggregationController
        get() = requireNotNull(aggregationController)

    /**
     * Subclasses hand their own controller in from initController.
     */
    fun setController(controller: MaterialAggregationController) {
        aggregationController = controller
    }

    /**
     * argument.type picks the material type used for the controller, the detail dialog, navigation
     * and the background check on download success.
     */
    protected val argument: Argument by args()

    /**
     * Owned by the parent fragment and shared with it; it supplies the draft save path, the
     * filter, the selected id and onMaterialChose.
     */
    private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    /**
     * Open so subclasses can supply another model; the lifecycle hooks below act only when it is a
     * RecentMaterialAggregationViewModel.
     */
    protected open val viewModel: BaseMaterialAggregationViewModel by fragmentViewModel(MaterialAggregationViewModel::class)

    protected val downloadViewModel: MaterialDownloadViewModel by fragmentViewModel()

    /**
     * Built lazily on the first material click. Keyword clicks go to the parent only when it is a
     * BaseAggregationSearchFragment; otherwise they are dropped.
     */
    private val materialDetailDialog: MaterialDetailDialog by lazy {
        MaterialDetailDialog(
            requireContext(), childFragmentManager, object : MaterialDetailDialog.OnKeywordClickListener {
                override fun onKeywordClick(inputText: String) {
                    val fragment = parentFragment
                    if (fragment is BaseAggregationSearchFragment) {
                        fragment.setSearchKeyword(inputText)
                    }
                }
            }
        )
    }

    /**
     * Created on the first Loading state, reused after that, and cleared in onDestroyView.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onAttached() {
        super.onAttached()
        // Injection happens on attach, before any of the view-binding setup below runs.
        MaterialInjector.injectFragment(this)
    }

    /**
     * Subclasses override this to pass their own controller to setController; it must set one,
     * because initView and setupRecyclerView read controller right after.
     */
    open fun initController() {
        setController(MaterialAggregationController(requireContext(), argument.type))
    }

    /**
     * The default is three columns.
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    open fun setupRecyclerView(binding: AggregationBinding) {
        requireBinding().recyclerView.layoutManager = createLayoutManager()
        requireBinding().recyclerView.setController(controller)
        // Set to 3 whatever layout manager createLayoutManager returns.
        controller.spanCount = 3
    }

    open fun initView(binding: AggregationBinding) {
        // The header shows while the first page, asked for on the first resume, loads.
        binding.refreshLayout.autoRefreshAnimationOnly()
        // A pull refresh first clears the no-more-data state that renderBinding may have set, and
        // then calls initialize on the view model.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.resetNoMoreData()
            viewModel.initialize()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.release()
        }
        // Retry starts the refresh animation, which fires the refresh listener above.
        controller.retryClickListener = View.OnClickListener {
            binding.refreshLayout.autoRefresh()
        }
        controller.callback = object : MaterialAggregationController.Callback {
            override fun onMaterialClick(material: Material) {
                materialDetailDialog.showMaterial(material, argument.type)
            }

            override fun onMaterialLongClick(material: Material) {
                // A long click downloads at once, without the detail dialog; progress and the
                // result arrive through the downloadRequest subscription.
                downloadViewModel.download(material, requireContext(), materialHomeViewModel.draftSavePath)
            }

            override fun onLoadMore() {
                viewModel.release()
            }

            override fun onMoreClick() {
                // withState reads the current state once, so the recent-list layout follows
                // isMaterialRecentlySquare at the moment of the click.
                withState(viewModel) { state ->
                    findNavController().navigateSafely(
                        R.id.material_action_material_materialhomefragment_to_material_materiallistfragment,
                        MaterialListFragment.createArguments(
                            requestKey = uniqueKey,
                            isMaterialCategorySquare = state.isMaterialRecentlySquare,
                            normalImageScaleType = controller.normalImageScaleType(),
                            largeMargin = isSquareLayoutEnabled(),
                            isRecentlyUsed = true,
                            topCategory = argument.type
                        )
                    )
                }
            }

            // Unlike "more", the square layout here comes from the clicked category itself.
            override fun onCategoryClick(category: MaterialCategoryChildren) {
                findNavController().navigateSafely(
                    R.id.material_action_material_materialhomefragment_to_material_materiallistfragment,
                    MaterialListFragment.createArguments(
                        requestKey = uniqueKey,
                        isMaterialCategorySquare = category.isSquareLayout,
                        normalImageScaleType = controller.normalImageScaleType(),
                        largeMargin = isSquareLayoutEnabled(),
                        materialCategoryChildren = category,
                        isRecentlyUsed = false,
                        topCategory = argument.type
                    )
                )
            }
        }
    }

    override fun renderBinding(viewBinding: AggregationBinding) {
        // Runs on every state change, and closes the footer for good each time while there is no
        // next page.
        withState(viewModel) { state ->
            if (!state.hasNextPage) viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Subclasses return true to ask for large margins on the list screen.
     */
    open fun isSquareLayoutEnabled(): Boolean {
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // viewModel is an open property, so Kotlin cannot smart-cast it and the hooks cast it
        // explicitly.
        if (viewModel is RecentMaterialAggregationViewModel) {
            (viewModel as RecentMaterialAggregationViewModel).setHidden(hidden)
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewModel is RecentMaterialAggregationViewModel) {
            (viewModel as RecentMaterialAggregationViewModel).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel is RecentMaterialAggregationViewModel) {
            (viewModel as RecentMaterialAggregationViewModel).resume()
        }
    }

    override fun onBindingCreated(binding: AggregationBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The controller must exist before initView and setupRecyclerView, which both read it.
        initController()
        initView(binding)
        setupRecyclerView(binding)
        selectSubscribe()
        // The filter is wired last and points at the home view model's matchesFilter.
        viewModel.materialFilter = materialHomeViewModel::matchesFilter
    }

    open fun selectSubscribe() {
        // uniqueOnly means the controller is updated only when the selected id changes.
        materialHomeViewModel.onEach(MaterialHomeViewState::selectMaterialUniqueId, uniqueOnly()) {
            controller.selectMaterialUniqueId = it
        }
        // Success and Fail both close the loading dialog first. Fail only shows a toast, and
        // states other than the three handled here are ignored.
        downloadViewModel.onEach(MaterialDownloadState::downloadRequest, uniqueOnly()) {
            when (it) {
                is Success -> {
                    dismissDialog()
                    handleDownloadSuccess(it())
                }
                is Fail -> {
                    dismissDialog()
                    ToastHelper.from(requireContext()).showToast(R.string.material_download_failed)
                }
                is Loading -> {
                    showDialog()
                }
                else -> Unit
            }
        }
    }

    private fun handleDownloadSuccess(success: MaterialDownloadSuccess) {
        // For example, when argument.type equals MaterialType.BACKGROUND.type, only
        // success.material is passed on, wrapped in a MaterialBackgroundDownloadSuccessArgument;
        // every other type passes the whole success object.
        val successArg = if (argument.type == MaterialType.BACKGROUND.type) {
            MaterialBackgroundDownloadSuccessArgument(success.material)
        } else {
            success
        }
        materialHomeViewModel.onMaterialChose(successArg, getScreenName(), argument.type, success.material.uniqueId)
    }

    // 1 carries a search keyword, 2 carries a finished download
    override fun onRequestResult(resultCode: Int, payload: Bundle?) {
        // Both codes read their value under the "mavericks:arg" key. A missing payload or value
        // makes the method return without doing anything, and other codes are ignored.
        when (resultCode) {
            1 -> {
                val keyword: String = payload?.getString("mavericks:arg") ?: return
                val fragment = parentFragment
                if (fragment is BaseAggregationSearchFragment) {
                    fragment.setSearchKeyword(keyword)
                }
            }
            2 -> {
                val downloadSuccess = payload?.getParcelable<MaterialDownloadSuccess>("mavericks:arg") ?: return
                handleDownloadSuccess(downloadSuccess)
            }
        }
    }

    private fun showDialog() {
        // Repeated Loading states reuse one dialog. The isShowing check stops it being shown
        // twice, and cancelling it cancels the download.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
        }
        loadingDialog?.apply {
            setMessage(null)
            setOnCancelListener { downloadViewModel.downloadCancel() }
            if (!isShowing) {
                show()
            }
        }
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before its reference is dropped, so the next Loading state
        // builds a fresh one for the new view.
        dismissDialog()
        loadingDialog = null
        super.onDestroyView()
    }
}
