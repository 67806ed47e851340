/*
 * A bottom sheet that lists up to five actions on a style: rename, edit, set or unset default,
 * duplicate and delete. The companion show() builds the dialog, stores the callback and optional
 * flags in plain fields, and then shows it. onViewCreated reads those fields to hide rows and to
 * pick the default row's label. Each row click first dismisses the sheet, then calls the matching
 * callback method, which is skipped when no callback was given.
 */
package app.lanrezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.flowmaterial.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanreZoMoreOptionDialog : BottomSheetDialogFragment() {

    /**
     * The defaults show every row and offer "set default". show() replaces them only when it is
     * given a non-null argument.
     */
    private var optionArgument = OptionArgument()

    private var callback: MoreOptionCallback? = null


    /**
     * isDefault changes only the set-default row's text: true offers unset and false offers set.
     * It does not change which rows are visible.
     */
    data class OptionArgument(
        val showRename: Boolean = true,
        val showEdit: Boolean = true,
        val showSetDefault: Boolean = true,
        val showDuplicate: Boolean = true,
        val showDelete: Boolean = true,
        val isDefault: Boolean = false
    )


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lanrezo_dialog_style_more_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden rows use GONE so they take no space. Their click listeners are still attached.
        view.findViewById<View>(R.id.tvRename).visibility = if (optionArgument.showRename) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tvRename).setOnClickListener { onRenameClick() }

        view.findViewById<View>(R.id.tvEdit).visibility = if (optionArgument.showEdit) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tvEdit).setOnClickListener { onEditClick() }

        view.findViewById<TextView>(R.id.tvSetDefault).apply {
            visibility = if (optionArgument.showSetDefault) View.VISIBLE else View.GONE

            text = when (optionArgument.isDefault) {
                true -> getString(R.string.material_lanrezo_add_style_default_unset)
                false -> getString(R.string.material_lanrezo_add_style_default)
            }
        }
        view.findViewById<TextView>(R.id.tvSetDefault).setOnClickListener { onSetDefaultClick() }

        view.findViewById<View>(R.id.tvDuplicate).visibility = if (optionArgument.showDuplicate) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tvDuplicate).setOnClickListener { onDuplicateClick() }

        view.findViewById<View>(R.id.tvDelete).visibility = if (optionArgument.showDelete) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tvDelete).setOnClickListener { onDeleteClick() }
    }
    /**
     * The sheet is asked to close before the callback runs. Every row handler below keeps this
     * order.
     */
    private fun onRenameClick() {
        dismiss()
        callback?.onRename()
    }

    private fun onEditClick() {
        dismiss()
        callback?.onEdit()
    }

    private fun onSetDefaultClick() {
        dismiss()
        callback?.onSetDefault()

    }

    private fun onDuplicateClick() {
        dismiss()
        callback?.onDuplicate()

    }

    private fun onDeleteClick() {
        dismiss()
        callback?.onDelete()
    }

    /**
     * Private, so only the companion show() sets this, before the fragment is shown.
     */
    private fun setCallback(callback: MoreOptionCallback?) {
        this.callback = callback
    }

    private fun setOptionArgument(optionArgument: OptionArgument) {
        this.optionArgument = optionArgument
    }

    interface MoreOptionCallback {
        fun onRename()
        fun onEdit()
        fun onSetDefault()
        fun onDuplicate()
        fun onDelete()
    }

    companion object {
        /**
         * The callback and flags are kept in fields, not in fragment arguments, and are set on the
         * new instance just before it is shown.
         */
        fun show(fragmentManager: FragmentManager, callback: MoreOptionCallback?, optionArgument: OptionArgument?) {
            val dialog = LanreZoMoreOptionDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            dialog.setCallback(callback)
            // A null argument keeps the defaults, which show every row.
            optionArgument?.let { dialog.setOptionArgument(it) }
            dialog.isCancelable = true
            dialog.show(fragmentManager, "LanreZoMoreOptionDialog")
        }
    }

}
