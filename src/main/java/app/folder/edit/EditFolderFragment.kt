/*
 * Shows a fully expanded bottom sheet with a folder's name, its item count and two actions, rename
 * and delete. Instances are meant to come from show(), which sets the callback and argument before
 * the sheet is shown; onViewCreated then fills the views from the argument. Rename opens the
 * folder-creation dialog with the same argument, hands its confirm or delete results to the
 * callback through FolderCallback, and closes this sheet. Delete calls the callback directly and
 * then closes.
 */
package app.folder.edit

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.draft4.DraftFolderComponentFactory
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.folder.R
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.vlog.base.mvrx.MvRxBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.MessageFormat

class EditFolderFragment : MvRxBottomSheetFragment() {
  /**
   * May be null, in which case delete clicks and relayed rename results notify no one.
   */
  private var callBack: MoveToFolderFragment.Callback? = null
  /**
   * Assigned only in show(); a sheet the system recreates without show() dismisses itself.
   */
  private lateinit var argument: CreateFolderArgument

  // Forwards the results of the rename dialog to this fragment's callback.
  private class FolderCallback(private val fragment: EditFolderFragment) : CreateFolderFragment.Callback {
    override fun onConfirm(folderName: String, folderMask: String, folderColor: Int) {
      fragment.callBack?.onCreateFolder(folderName, folderMask, folderColor)
    }

    override fun onDelete() {
      fragment.callBack?.onDelete()
    }
  }

  override fun getLayoutId() = R.layout.draft_fragment_edit_folder

  override fun invalidate() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Checked before any view is filled, because reading an unset lateinit property throws.
    if (!::argument.isInitialized) {
      dismiss()
      return
    }
    expandBottomSheet()
    view.findViewById<TextView>(R.id.tvTitle).text = argument.folderName
    // Zero is shown as a literal 0 followed by the item string. Any other count, such as 3, is
    // passed to MessageFormat as argument 0 of the count format string.
    view.findViewById<TextView>(R.id.tvCount).text = if (argument.folderItemCount == 0) {
      "0 ${getString(R.string.draft_folder_item)}"
    } else {
      MessageFormat.format(getString(R.string.draft_folder_item_count_format), argument.folderItemCount)
    }
    view.findViewById<LinearLayout>(R.id.llRename).setOnClickListener(this@EditFolderFragment::onRenameClick)
    view.findViewById<LinearLayout>(R.id.llDelete).setOnClickListener(this@EditFolderFragment::onDeleteClick)
  }

  override fun inject() {
    DraftFolderComponentFactory.inject(this)
  }

  private fun expandBottomSheet() {
    // Relies on the dialog being a BottomSheetDialog that holds the design_bottom_sheet frame.
    val bottomSheetDialog = dialog as BottomSheetDialog
    val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet)!!
    bottomSheet.updateLayoutParams {
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    val behavior = BottomSheetBehavior.from(bottomSheet)
    // Peek height is set to the full screen height, and the state is then set to expanded, so the
    // sheet opens at its wrap-content height.
    behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun onRenameClick(v: View) {
    // The rename dialog is shown on the activity's fragment manager, so it stays after this sheet
    // is dismissed. FolderCallback keeps this fragment to read callBack later.
    CreateFolderFragment.launcher.show(requireActivity().supportFragmentManager, argument, FolderCallback(this@EditFolderFragment))
    dismiss()
  }

  private fun onDeleteClick(v: View) {
    callBack?.onDelete()
    dismiss()
  }

  companion object {
    fun show(fragmentManager: FragmentManager, callback: MoveToFolderFragment.Callback?, argument: CreateFolderArgument) {
      EditFolderFragment()
        .apply {
          // Style and fields are set before show(), so onViewCreated finds the argument
          // initialized.
          setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
          this.callBack = callback
          this.argument = argument
          isCancelable = true
          show(fragmentManager, "EditFolderFragment")
        }
    }
  }
}
