/*
 * Shows a grid of material folders for managing imported materials and runs the import of pending
 * material paths into a folder the user picks. A Mavericks view model holds the state, and each
 * state slice is pushed into the list controller when it changes. onCreate sets up the grid, the
 * controller callback and the state subscriptions before it asks the view model to load, so the
 * first results reach the controller. After the first load succeeds with pending paths, a folder
 * picker opens. Choosing a folder starts an import behind a cancellable progress dialog, and a
 * successful import opens that folder's detail screen.
 */
package com.fendevan.flowmaterial.ui.imported.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.common.ui.dialog.ProcessDialog
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailArgument
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import viewbinding.ImportManagerHomeBinding

@Router(path = "/material/import/manage/home")
class ImportManageHomeActivity : BaseMvRxViewBindingActivity<ImportManagerHomeBinding>() {

    private val viewModel: ImportManageHomeViewModel by activityViewModel()

    /**
     * Not assigned in this class. onCreate and onDestroy both read it, so it must be set before
     * they run, or the lateinit access throws.
     */
    lateinit var controller: ImportManageHomeController

    /**
     * Kept as a separate Lazy so that onDestroy can check isInitialized and skip creating a dialog
     * only to dismiss it. Cancelling the dialog asks the view model to stop the running import.
     */
    private val cancelableDialogLazy = lazy {
        ProcessDialog(this).apply {
            setCancelListener {
                viewModel.cancelImport()
            }
        }
    }

    private val cancelableDialog: ProcessDialog by cancelableDialogLazy

    override fun inflateBinding(inflater: LayoutInflater): ImportManagerHomeBinding {
        return ImportManagerHomeBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ImportManagerHomeBinding) {
    }

    override fun onViewReady() {
        super.onViewReady()
        MaterialInjector.injectActivity(this)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.material_manage_stickers)
        window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                ?.hide(WindowInsetsCompat.Type.statusBars())
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        // The column count is chosen once when the grid is set up: 6 columns in landscape and 3 in
        // any other orientation.
        binding.list.layoutManager = GridLayoutManager(
            this,
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> 6
                else -> 3
            }
        )
        binding.list.setController(controller)
        setupController()
        subscribeToState()
        // Called after subscribeToState so that the state produced by the load is already
        // observed.
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cancelableDialogLazy.isInitialized()) {
            cancelableDialog.dismiss()
        }
        // Called after the dialog check so the list controller is released even when no import
        // ran.
        controller.clear()
    }

    private fun setupController() {
        controller.callback =
            object : ImportManageHomeController.ImportManageHomeCallback {
                override fun onNewFolderClick() {
                    showCreateFolderDialog()
                }
                override fun onFolderClick(
                    materialCategoryChildren: MaterialCategoryChildren
                ) {
                    // Opens the folder detail screen and passes the argument under
                    // "mavericks:arg", the key that Mavericks reads screen arguments from.
                    router.Router.build("/material/manager/detail")
                        .putExtras(
                            bundleOf(
                                "mavericks:arg" to MaterialManageDetailArgument(
                                    materialCategoryChildren = materialCategoryChildren
                                )
                            )
                        )
                        .start(this@ImportManageHomeActivity)
                }
            }
        
    }

    private fun subscribeToState() {
        // uniqueOnly makes the block run only when the selected value differs from the last one
        // delivered.
        viewModel.selectSubscribe(
            ImportManageHomeState::materialCategoryChildrens,
            uniqueOnly()
        ) {
            controller.materialCategoryChildrens = it
        }

        viewModel.selectSubscribe(
            ImportManageHomeState::favoritesCount,
            uniqueOnly()
        ) {
            controller.favoritesCount = it
        }

        // The flag alone is not enough, so withState reads the current pending paths. For example,
        // if the first load succeeds with zero paths, no picker is shown.
        viewModel.selectSubscribe(
            ImportManageHomeState::isFirstLoadSuccess,
            uniqueOnly()
        ) { isFirstLoadSuccess ->
            withState(viewModel) { state ->
                if (isFirstLoadSuccess && state.importMaterialPaths.isNotEmpty()) {
                    showSelectImportFolderDialog()
                }
            }
        }

        viewModel.selectSubscribe(
            ImportManageHomeState::importMaterialsRequest,
            uniqueOnly()
        ) {
            // Loading shows the dialog. Success shows the result toast, hides the dialog and then
            // navigates. Every other state, such as a failure, only hides the dialog.
            when (it) {
                is Loading -> {
                    cancelableDialog.show()
                }
                is Success -> {
                    val result = it()
                    result.showResultToast()
                    // hide keeps the dialog instance, so the same lazily created dialog is shown
                    // again by a later import.
                    cancelableDialog.hide()
                    // Open the folder the materials were imported into
                    if (result.successCount > 0) {
                        router.Router.build("/material/manager/detail")
                            .putExtras(
                                bundleOf(
                                    "mavericks:arg" to MaterialManageDetailArgument(
                                        materialCategoryChildren = result.importMaterialCategoryChildren
                                    )
                                )
                            )
                            .start(this@ImportManageHomeActivity)
                    }
                }
                else -> {
                    cancelableDialog.hide()
                }
            }
        }
    }

    private fun showCreateFolderDialog() {
        // Opens the folder creation dialog as a collection-tab folder with the mask input hidden.
        // Confirming passes the name, mask and colour straight to the view model.
        CreateFolderFragment.show2(
            supportFragmentManager,
            CreateFolderArgument(
                isTabCollection = true,
                isMaskVisible = false
            ),
            object : CreateFolderFragment.Callback {
                override fun onDelete() {
                    /* no op*/
                }

                override fun onConfirm(folderName: String, folderMask: String, selectedColor: Int) {
                    viewModel.createNewFolder(folderName, folderMask, selectedColor)
                }
            }
        )
    }

    private fun showSelectImportFolderDialog() {
        // The picker returns both the chosen folder and the materials to import. The view model
        // then runs the import, which drives importMaterialsRequest and the dialog above.
        SelectImportFolderDialogFragment.createForImport(
            object : SelectImportFolderDialogFragment.SelectCallback {
                override fun onFolderSelected(
                    materialCategoryChildren: MaterialCategoryChildren,
                    materials: List<Material>
                ) {
                    viewModel.importMaterialsByPaths(materialCategoryChildren, materials)
                }
            }
        ).show(supportFragmentManager, "selectImportFolderDialogFragment")
    }
}
