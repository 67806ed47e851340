/*
 * Shows the user's favorited materials as a wrapping flex grid and lets them open, download or
 * manage those favorites. The list comes from a fragment-scoped view model loaded on first resume,
 * filtered through a predicate borrowed from the parent's home view model, and drawn by the
 * controller in renderBinding. A long press starts a download in a second fragment-scoped view
 * model; its request state drives a progress dialog, a failure toast or a hand-off of the result
 * back to the home view model. The home view model is shared with the parent fragment, so
 * selection and draft path come from there.
 */
package com.fendevan.flowmaterial.ui.favorite

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.MaterialDownloadSuccess
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.ui.detail.MaterialDetailDialog
import com.fendevan.flowmaterial.ui.download.MaterialDownloadState
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailArgument
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import app.aggregation.AggregationDecoration
import app.folder.ui.FolderIcons
import app.materials.di.MaterialInjector
import app.permission.ToastHelper
import router.Router
import ui.dialog.ProgressDialog
import viewbinding.FavoriteListBinding

class MaterialFavoriteListFragment : ViewBindingActivity<FavoriteListBinding>() {

    companion object {
        fun create() = MaterialFavoriteListFragment()
    }

    /**
     * Must be assigned before onBindingCreated runs, since setupRecyclerView reads it; a lateinit
     * read before assignment throws.
     */
    lateinit var controller: MaterialFavoriteListController
    private val viewModel: MaterialFavoriteListViewModel by fragmentViewModel()
    private val downloadViewModel: MaterialDownloadViewModel by fragmentViewModel()
    /**
     * Scoped to the parent fragment, so the selection, filter and draft path are shared with
     * sibling screens.
     */
    private val materialHomeViewModel: MaterialHomeViewModel by parentFragmentViewModel()

    private var progressDialog: ProgressDialog? = null

    /**
     * Lazy so the dialog is built on first click, when requireContext() and childFragmentManager
     * are available.
     */
    private val materialDetailDialog: MaterialDetailDialog by lazy {
        MaterialDetailDialog(
            requireContext(),
            childFragmentManager,
            object : MaterialDetailDialog.OnKeywordClickListener {
                override fun onKeywordClick(inputText: String) {
                    // do nothing
                }
            })
    }

    /**
     * Starts true and is only ever cleared, so the list loads on the first onResume of this
     * instance and later resumes skip the reload.
     */
    private var pendingRefresh = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FavoriteListBinding {
        return FavoriteListBinding.inflate(inflater, container, false)
    }

    override fun onAttached() {
        super.onAttached()
        // Injection here runs before onBindingCreated, which needs the controller.
        MaterialInjector.injectFragment(this)
    }

    override fun onBindingCreated(binding: FavoriteListBinding, savedInstanceState: Bundle?) {
        binding.flManager.setOnClickListener { onManageButtonClick(it) }
        setupRecyclerView()
        subscribeToStates()
        // The filter is set here, before onResume calls loadData, so the first load is already
        // filtered.
        viewModel.materialFilter = materialHomeViewModel::matchesFilter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the controller's hold on the destroyed view; the fragment itself, and its
        // controller, can outlive the view.
        controller.clear()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.loadData()
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun setupRecyclerView() {
        controller.callback = object : MaterialFavoriteListController.MaterialClickListener {
            override fun onMaterialClick(material: Material) {
                materialDetailDialog.showMaterial(material, "", true)
            }

            // The result is not handled here; it arrives through the downloadRequest subscription
            // in subscribeToStates.
            override fun onMaterialLongClick(material: Material) {
                val draftSavePath = materialHomeViewModel.draftSavePath
                downloadViewModel.download(material, requireContext(), draftSavePath)
            }
        }
        // Flex layout in ROW direction wraps items into rows, with the divider drawable spacing
        // them.
        val recyclerView = requireBinding().rvList
        val layoutManager = MaterialFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
        }
        recyclerView.layoutManager = layoutManager
        // 设置Decoration
        val itemDecoration = FlexboxItemDecoration(requireContext())
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.material_favorite_list_divider
            )
        )
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(AggregationDecoration())
        val padding = resources.getDimensionPixelOffset(R.dimen.material_manage_list_padding)
        recyclerView.setPadding(padding, padding, padding, padding)
        recyclerView.setController(controller)
    }

    private fun onManageButtonClick(view: View) {
        withState(viewModel) { viewState ->
            val folderName = FolderIcons.getFolderName(requireContext(), "FAVORITED", "")
            // materialsRequest() yields a value only on Success, so a loading or failed list
            // reports a count of 0.
            val size = viewState.materialsRequest()?.size ?: 0
            Router.build("/material/manager/detail")
                .putExtras(
                    bundleOf(
                        "mavericks:arg" to MaterialManageDetailArgument(
                            MaterialCategoryChildren(
                                name = folderName,
                                count = size,
                                folderMaskId = "FAVORITED"
                            ),
                            true
                        )
                    )
                )
                .start(requireContext())
        }
    }

    private fun subscribeToStates() {
        materialHomeViewModel.onEach(
            MaterialHomeViewState::selectMaterialUniqueId,
            uniqueOnly()
        ) {
            // uniqueOnly() means the controller is updated only when the selected id actually
            // changes.
            controller.selectMaterialUniqueId = it
        }

        downloadViewModel.onEach(MaterialDownloadState::downloadRequest, uniqueOnly()) {
            // Loading opens the dialog, Success or Fail closes it; any other state such as
            // Uninitialized is ignored.
            when (it) {
                is Success -> {
                    dismissProgressDialog()
                    reportDownloadSuccess(it())
                }
                is Fail -> {
                    dismissProgressDialog()
                    ToastHelper.from(requireContext())
                        .showToast(R.string.material_download_failed)
                }
                is Loading -> {
                    showProgressDialog()
                }
                else -> Unit
            }
        }
    }

    private fun showProgressDialog() {
        // One dialog is reused for every download; the cancel listener is reattached on each call.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog?.let {
            it.setMessage(null)
            it.setOnCancelListener { di ->
                onProgressDialogCancel(di)
            }
            // Guards against calling show() again if Loading is emitted while the dialog is
            // already up.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun onProgressDialogCancel(di: DialogInterface) {
        // Cancelling the dialog cancels the download; the new request state then comes back
        // through the subscription.
        downloadViewModel.downloadCancel()
    }

    private fun reportDownloadSuccess(success: MaterialDownloadSuccess) {
        withState(viewModel) {
            val materialFavorite: MaterialFavorite? =
                it.materialFavoriteMap[success.material.uniqueId]
            val topCategory = materialFavorite?.topCategory ?: ""
            materialHomeViewModel.onMaterialChose(
                success,
                "Favorites",
                topCategory,
                success.material.uniqueId
            )
        }
    }

    /**
     * A failed or uninitialized request leaves the manage button and list as they were.
     */
    override fun renderBinding(binding: FavoriteListBinding) {
        withState(viewModel) {
            val materials = it.materialsRequest
            when (materials) {
                is Loading -> {
                    // Hide the manager button while loading
                    binding.flManager.isVisible = false
                    controller.showContent()
                }

                is Success -> {
                    val list = materials()
                    // An empty result hides the manage button, since there is nothing to manage,
                    // and shows the empty state instead of the grid.
                    if (list.isNotEmpty()) {
                        binding.flManager.isVisible = true
                        controller.materials = list
                        controller.showContent(true)
                    } else {
                        binding.flManager.isVisible = false
                        controller.showEmpty()
                    }
                }
                else -> {
                }
            }
        }
    }
}
