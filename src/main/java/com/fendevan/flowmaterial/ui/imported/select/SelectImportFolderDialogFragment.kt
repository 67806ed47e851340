/*
 * Shows a bottom sheet of folders to import or move materials into, and reports the chosen folder
 * back through a callback. onBindingCreated wires the injected controller to the list, binds its
 * click callbacks and asks the view model to load data. A folder click or a confirmed new folder
 * is forwarded to the view model, and renderBinding reacts to the resulting state. When
 * selectMaterialsRequest succeeds with a selected folder, it hands the folder and materials to the
 * callback, hides the progress dialog and dismisses itself. The callback is set only by the
 * factory methods and cleared in onDestroyView.
 */
package com.fendevan.flowmaterial.ui.imported.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.common.utils.setFragmentSheetHeight
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import app.materials.di.MaterialInjector
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.dialog.ProgressDialog
import viewbinding.FolderSelectBinding

class SelectImportFolderDialogFragment : BaseViewBindingBottomSheetFragment<FolderSelectBinding>() {

    init {
        // Runs in the constructor, so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
    }

    /**
     * Keeps a reference to the sheet so a confirmed folder reaches its view model; onDelete does
     * nothing here.
     */
    private class FolderCreateListener(private val fragment: SelectImportFolderDialogFragment) : CreateFolderFragment.Callback {
        override fun onDelete() {
        }

        override fun onConfirm(folderName: String, folderMask: String, category: Int) {
            fragment.viewModel.createNewFolder(folderName, folderMask, category)
        }
    }

    interface SelectCallback {
        fun onFolderSelected(folder: MaterialCategoryChildren, materials: List<Material>)
    }

    private val argument: SelectImportFolderArgument by args()

    private val viewModel: SelectImportFolderViewModel by fragmentViewModel()

    /**
     * The Lazy object is kept separately so onDestroyView can check isInitialized and avoid
     * creating a dialog only to dismiss it.
     */
    private val progressDialogLazy = lazy { ProgressDialog(context) }

    private val progressDialog by progressDialogLazy

    private var callback: SelectCallback? = null

    /**
     * Set on the first matching Success so later renders of the same state do not call the
     * callback or dismiss again.
     */
    private var folderSelectedHandled = false

    @Inject
    lateinit var controller: SelectImportFolderController

    override fun prepareAttach() {
        MaterialInjector.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FolderSelectBinding {
        return FolderSelectBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: FolderSelectBinding) = withState(viewModel) {
        controller.materialCategoryChildrens = it.materialCategoryChildrens
        // Render can run several times per request, so the progress dialog is shown on Loading and
        // hidden only after a Success or a failure.
        if (it.selectMaterialsRequest is Loading) {
            progressDialog.show()
        } else if (it.selectMaterialsRequest is Success) {
            val folder = it.selectMaterialCategoryChildren
            if (folder != null && !folderSelectedHandled) {
                folderSelectedHandled = true
                // Launched in the view model's scope rather than the view's, so the delay and
                // dismiss are not tied to the view's lifecycle.
                viewModel.viewModelScope.launch {
                    callback?.onFolderSelected(
                        folder,
                        it.selectMaterialsRequest.invoke() ?: emptyList()
                    )
                    progressDialog.hide()
                    // 等一会再关闭弹窗
                    delay(100)
                    dismiss()
                }
            }
        } else if (it.selectMaterialsRequest is Fail) {
            // A failure only hides the progress, so the sheet stays open and another folder can be
            // chosen.
            progressDialog.hide()
        }
    }

    override fun onBindingCreated(binding: FolderSelectBinding, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            // Hides the status bar for this dialog's window only.
            WindowCompat.getInsetsController(it, it.decorView)?.hide(WindowInsetsCompat.Type.statusBars())
        }

        binding.tvTitle.setText(argument.residTitle)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.setController(controller)
        // Callbacks are bound before loadData, so the controller can report clicks as soon as it
        // renders the loaded folders.
        bindControllerCallbacks()
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (progressDialogLazy.isInitialized()) {
            progressDialog.dismiss()
        }
        // The controller lives beyond the view, so it is cleared with it, and the callback is
        // dropped so nothing is reported after the view is gone.
        controller.clear()
        callback = null
    }

    private fun bindControllerCallbacks() {
        controller.callback = object : SelectImportFolderController.Callback {
            override fun onNewFolderClick() {
                CreateFolderFragment.show2(
                    childFragmentManager,
                    CreateFolderArgument(
                        darkMode = true,
                        isUpdate = false
                    ),
                    FolderCreateListener(this@SelectImportFolderDialogFragment)
                )
            }

            override fun onFolderClick(materialCategoryChildren: MaterialCategoryChildren) {
                viewModel.onFolderClicked(materialCategoryChildren)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on each onStart; 404 dp is converted to pixels for the current screen density.
        setFragmentSheetHeight(404.dpToPxInt())
    }

    companion object Factory {
        fun createForImport(callback: SelectCallback): SelectImportFolderDialogFragment {
            val fragment = SelectImportFolderDialogFragment()
            // Mavericks' args() reads the argument stored under this key.
            fragment.arguments = bundleOf(
                "mavericks:arg" to SelectImportFolderArgument(R.string.material_import_to, emptyList())
            )
            return fragment.apply { this.callback = callback }
        }

        fun createForMove(callback: SelectCallback, excludeIds: List<String>): SelectImportFolderDialogFragment {
            val fragment = SelectImportFolderDialogFragment()
            fragment.arguments = bundleOf(
                "mavericks:arg" to SelectImportFolderArgument(R.string.material_move_to, excludeIds)
            )
            return fragment.apply { this.callback = callback }
        }
    }
}
