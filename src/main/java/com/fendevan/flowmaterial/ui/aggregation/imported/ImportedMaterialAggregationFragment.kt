/*
 * Lists locally imported materials and lets the user add more images to a chosen folder. Tapping
 * import opens a folder picker; the picked folder and its current materials are kept in fields,
 * then a bottom sheet offers the file manager, the gallery or a tutorial page. Each route asks for
 * storage permission first, and picked files come back through onActivityResult, which hands their
 * paths, the kept folder and the materials to the view model. The view model's
 * importMaterialsRequest state then drives a cancelable progress dialog and a result toast.
 */
package com.fendevan.flowmaterial.ui.aggregation.imported

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.common.CommonApplication
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.ui.dialog.ProcessDialog
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationViewModel
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState
import com.fendevan.flowmaterial.ui.aggregation.MaterialsAggregationFragment
import com.fendevan.flowmaterial.ui.imported.method.StickerImportBottomSheetDialog
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import com.fendevan.core.util.MediaUtil
import app.permission.PermissionUtils
import router.Router
import viewbinding.AggregationBinding

/**
 * Reuses the base aggregation list and supplies its own view model, controller and sticky-header
 * layout.
 */
class ImportedMaterialAggregationFragment : MaterialsAggregationFragment() {

    private val customViewModel: ImportedMaterialAggregationViewModel by fragmentViewModel()
    /**
     * Built on first use and then reused; its primary, secondary and tertiary actions map to the
     * file manager, the tutorial page and the gallery.
     */
    private val importDialog by lazy {
        StickerImportBottomSheetDialog(requireActivity()).apply {
            setListener(object : StickerImportBottomSheetDialog.Listener {
                override fun onPrimaryAction() {
                    toImportFromFileManager()
                }

                override fun onSecondaryAction() {
                    openImportFromOtherAppTutorial()
                }

                override fun onTertiaryAction() {
                    toImportFromGallery()
                }
            })
        }
    }
    /**
     * Progress dialog shown while an import runs; cancelling it asks the view model to stop the
     * import.
     */
    private val cancelableDialog by lazy {
        ProcessDialog(requireContext()).apply {
            setCancelListener { customViewModel.cancelImport() }
        }
    }

    /**
     * Set together with materials when a folder is picked in showSelectImportFolderDialog;
     * onActivityResult ignores any result while either is still null.
     */
    private var selectedCategory: MaterialCategoryChildren? = null
    private var materials: List<Material>? = null

    /**
     * The base class works through viewModel, which is the same instance as customViewModel.
     */
    override val viewModel: BaseMaterialAggregationViewModel
        get() = customViewModel

    companion object {

        fun newFragment(): BaseMaterialAggregationFragment {
            return ImportedMaterialAggregationFragment().apply {
                // The Argument is stored under the key Mavericks reads for fragment arguments, so
                // fragmentViewModel can pass it on to the view model.
                arguments = bundleOf("mavericks:arg" to Argument("local_import"))
            }
        }
    }

    /**
     * The controller's more button opens the import management route, and its import button starts
     * the folder pick that comes before every import.
     */
    override fun initController() {
        setController(ImportedMaterialAggregationController(requireContext()).apply {
            importedCallback = object : ImportedMaterialAggregationController.ImportedCallback {
                override fun onMoreClick() {
                    Router.build("/material/import/manage/home").start(requireContext())
                }

                override fun onImportClick() {
                    showSelectImportFolderDialog()
                }

            }
        })
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StickyHeaderLinearLayoutManager(requireContext())
    }

    /**
     * The base setup runs first, then both paging and pull-to-refresh gestures are turned off for
     * this list.
     */
    override fun initView(binding: AggregationBinding) {
        super.initView(binding)
        requireBinding().root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.material_content_bg))
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().refreshLayout.setEnableRefresh(false)
    }

    override fun selectSubscribe() {
        super.selectSubscribe()
        // uniqueOnly handles each distinct request value once, so the toast and dialog are not
        // replayed when the view is recreated.
        viewModel.onEach(MaterialAggregationState::importMaterialsRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    cancelableDialog.show()
                }
                is Success -> {
                    // On Success the result toast is shown before the dialog is hidden; every
                    // other state, such as a failure, only hides the dialog.
                    it().showResultToast()
                    cancelableDialog.hide()
                }
                else -> {
                    cancelableDialog.hide()
                }
            }
        }
    }

    override fun getScreenName(): String = "Imports"

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // A result is dropped unless there is a data intent and the folder and materials
            // stored by showSelectImportFolderDialog are both present.
            intent ?: return
            val category = selectedCategory
            val materials = materials ?: return
            if (category == null) return
            // 99: picked from the file manager, 100: picked from the gallery
            when (requestCode) {
                99 -> {
                    // The file manager returns one item, so its resolved path becomes a
                    // one-element list.
                    val ret = MediaUtil.getPath(context, intent.data, intent.type)
                    customViewModel.importMaterialsByPaths(arrayListOf(ret), category, materials)
                }
                100 -> {
                    val result = arrayListOf<String>()
                    // Gallery results carry VideoSlice parcels under "video_slices"; only their
                    // imagePath values are imported.
                    if (intent.hasExtra("video_slices")) {
                        val slices = intent.getParcelableArrayListExtra<VideoSlice>("video_slices")
                        slices?.forEach {
                            result.add(it.imagePath)
                        }
                    }
                    // An empty result, for example when the extra is missing, starts no import.
                    if (result.isNotEmpty()) {
                        customViewModel.importMaterialsByPaths(result, category, materials)
                    }
                }
            }
        }

    }

    /**
     * Refreshing means re-running the view model's initialize.
     */
    override fun refreshData() {
        customViewModel.initialize()
    }

    /**
     * After permission is granted, opens the import tutorial in the internal browser with an empty
     * title; a refusal does nothing.
     */
    fun openImportFromOtherAppTutorial() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                InternalBrowserActivity.startWithTitle(requireContext(), "https://tutorial.example/import-from-other-app", "")
            }
        }
    }

    /**
     * Opens the system content picker limited to images with request code 99, which
     * onActivityResult turns into a file path.
     */
    fun toImportFromFileManager() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                try {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    startActivityForResult(intent, 99)
                } catch (e: ActivityNotFoundException) {
                    // When no app can handle the picker intent, a short toast is shown instead.
                    Toast.makeText(activity, "Error to open file system", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The gallery is started through the application object with request code 100 and the paths of
     * the folder's current materials; onActivityResult handles that code.
     */
    fun toImportFromGallery() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (it) {
                withState(customViewModel) {
                    val imagesList = arrayListOf<String?>()

                    // Only materials with a non-blank original local file path are passed on;
                    // three materials where one has a blank path give a list of two.
                    materials?.forEach { item ->
                        if (!item.originLocalFilePath.isNullOrBlank()) {
                            imagesList.add(item.originLocalFilePath!!)
                        }
                    }
                    (requireContext().applicationContext as CommonApplication).onFragmentPermissionsResult(this, 100, imagesList)
                }
            }
        }
    }

    private fun showSelectImportFolderDialog() {
        // Showing a dialog fragment after state is saved throws, so the click is ignored then.
        if (childFragmentManager.isStateSaved) return

        SelectImportFolderDialogFragment.createForImport(object : SelectImportFolderDialogFragment.SelectCallback {
            override fun onFolderSelected(materialCategoryChildren: MaterialCategoryChildren, materials: List<Material>) {
                // The bottom sheet is shown, then the folder and its materials are stored; the
                // gallery launch and onActivityResult both read them later.
                importDialog.show()
                selectedCategory = materialCategoryChildren
                this@ImportedMaterialAggregationFragment.materials = materials
            }
        }).show(childFragmentManager, "selectImportFolderDialogFragment")
    }
}
