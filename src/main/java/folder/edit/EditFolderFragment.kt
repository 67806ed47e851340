/*
 * A bottom-sheet menu for one existing folder: it shows the folder's name and item count and
 * offers rename and delete rows. show() creates the fragment, applies the dialog style, stores the
 * listener and argument on the instance, then shows it. onViewCreated reads that argument to fill
 * the header, expands the sheet and wires both rows. Rename opens the folder creation dialog with
 * the same argument and relays its confirm and delete results to the listener. Delete calls the
 * listener directly, and both actions then dismiss this sheet.
 */
package folder.edit

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.folder.DraftFolderComponentProvider
import com.fendevan.common.ui.folder.create.CreateFolderArgument
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.folder.R
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.MessageFormat

/**
 * 编辑文件夹时弹出的菜单项
 */
class EditFolderFragment : BaseMvRxBottomSheetFragment() {

    /**
     * Set only by show(). These two fields are not stored in the fragment arguments, so they are
     * not restored if the system recreates the sheet, and such a sheet dismisses itself.
     */
    private lateinit var argument: CreateFolderArgument

    /**
     * May be null. Every use goes through ?., so without a listener both actions only dismiss the
     * sheet.
     */
    private var callback: MoveToFolderFragment.FolderActionListener? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            listener: MoveToFolderFragment.FolderActionListener?,
            argument: CreateFolderArgument
        ) {
            EditFolderFragment().also {
                with(it) {
                    // Called before show(), because the dialog style only takes effect if it is
                    // set before the dialog is created.
                    setStyle(
                        STYLE_NO_TITLE,
                        R.style.Material_Theme_NoWiredStrapInNavigationBar
                    )
                    callback = listener
                    this.argument = argument
                }
                it.isCancelable = true
            }.show(fragmentManager, "EditFolderFragment")
        }
    }

    override fun prepareAttach() {
        DraftFolderComponentProvider.injectFragment(this)
    }

    override fun getLayoutId(): Int = R.layout.draft_fragment_edit_folder

    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here keeps every later read of the lateinit argument from throwing.
        if (!::argument.isInitialized) {
            dismiss()
            return
        }

        expandBottomSheet()

        view.findViewById<TextView>(R.id.tvTitle).text = argument.folderName

        view.findViewById<TextView>(R.id.tvCount).apply {
            // A count of zero is built from a literal "0 " plus a label. Any other count goes into
            // a MessageFormat pattern as its first argument, which formats numbers for the default
            // locale, so 1234 may show as "1,234".
            text = if (argument.folderItemCount == 0) {
                "0 ${getString(R.string.draft_folder_item)}"
            } else {
                val pattern = getString(R.string.draft_folder_item_count_format)
                MessageFormat.format(pattern, argument.folderItemCount)
            }
        }

        view.findViewById<LinearLayout>(R.id.llRename).setOnClickListener { onRenameClicked(it) }
        view.findViewById<LinearLayout>(R.id.llDelete).setOnClickListener { onDeleteClicked(it) }
    }

    private fun onRenameClicked(v: View) {
        // Uses the activity's fragment manager rather than this sheet's child manager, so the
        // rename dialog outlives the dismiss() below.
        CreateFolderFragment.show2(
            requireActivity().supportFragmentManager,
            argument,
            object : CreateFolderFragment.Callback {
                // The rename result is reported through onFolderCreated. The name, mask and color
                // are passed on unchanged.
                override fun onConfirm(folderName: String, folderMask: String, color: Int) {
                    callback?.onFolderCreated(folderName, folderMask, color)
                }

                override fun onDelete() {
                    callback?.onDelete()
                }
            }
        )
        dismiss()
    }

    private fun onDeleteClicked(v: View) {
        callback?.onDelete()
        dismiss()
    }

    /**
     * Needs the dialog to exist already, so it is only called from onViewCreated. Wrap-content
     * height, together with a peek height equal to the full screen height, makes even the
     * collapsed state show the whole sheet.
     */
    private fun expandBottomSheet() {
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet) as FrameLayout
        val layoutPrams = bottomSheet.layoutParams
        layoutPrams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = layoutPrams
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Takes the whole display height in pixels, for example 2340. This is larger than any
        // sheet content, so nothing is cut off at peek.
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
