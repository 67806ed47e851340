/*
 * Shows a bottom sheet of five action rows and reports the tapped row to a MoreOptionListener.
 * Callers go through show(), which builds the fragment and sets its style, listener and
 * OptionArgument before showing it. onViewCreated then hides each row whose flag is false and
 * wires every row to a handler that dismisses the sheet and calls the matching listener method.
 * The listener and options live only in fields. A fragment recreated by the system therefore comes
 * back with all rows visible and no listener, and a tap then just closes it.
 */
package lanrezo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.fendevan.flowmaterial.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanreZoMoreOptionDialog : BottomSheetDialogFragment() {

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            listener: MoreOptionListener?,
            option: OptionArgument?
        ) {
            val dialog = LanreZoMoreOptionDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            dialog.listener = listener
            // A null option keeps the default set in init, so all five rows show.
            option?.let {
                dialog.option = it
            }
            dialog.isCancelable = true
            dialog.show(fragmentManager, "LanreZoMoreOptionDialog")
        }
    }

    data class OptionArgument(
        val showRename: Boolean = true,
        val showEdit: Boolean = true,
        val showSetDefault: Boolean = true,
        val showDuplicate: Boolean = true,
        val showDelete: Boolean = true,
    )

    /**
     * Assigned in init, so it is set before onViewCreated reads it, even when show() is given no
     * option.
     */
    private lateinit var option: OptionArgument
    /**
     * Null is allowed; taps then only dismiss the sheet.
     */
    private var listener: MoreOptionListener? = null

    init {
        option = OptionArgument()
    }

    interface MoreOptionListener {
        fun onRename()
        fun onEdit()
        fun onSetDefault()
        fun onDuplicate()
        fun onDelete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lanrezo_dialog_style_more_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvRename = view.findViewById<TextView>(R.id.tvRename)
        // A hidden row keeps its click listener, but it cannot be tapped while it is gone.
        tvRename.isVisible = option.showRename
        tvRename.setOnClickListener(this::onRenameClick)

        val tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        tvEdit.isVisible = option.showEdit
        tvEdit.setOnClickListener(this::onEditClick)

        val tvSetDefault = view.findViewById<TextView>(R.id.tvSetDefault)
        tvSetDefault.isVisible = option.showSetDefault
        tvSetDefault.setOnClickListener(this::onSetDefaultClick)

        val tvDuplicate = view.findViewById<TextView>(R.id.tvDuplicate)
        tvDuplicate.isVisible = option.showDuplicate
        tvDuplicate.setOnClickListener(this::onDuplicateClick)

        val tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        tvDelete.isVisible = option.showDelete
        tvDelete.setOnClickListener(this::onDeleteClick)

    }

    /**
     * Dismisses before calling back, so the sheet is already closing when the listener runs; the
     * other four handlers use the same order.
     */
    private fun onRenameClick(view: View) {
        dismiss()
        listener?.onRename()
    }

    private fun onEditClick(view: View) {
        dismiss()
        listener?.onEdit()
    }

    private fun onSetDefaultClick(view: View) {
        dismiss()
        listener?.onSetDefault()
    }

    private fun onDuplicateClick(view: View) {
        dismiss()
        listener?.onDuplicate()
    }

    private fun onDeleteClick(view: View) {
        dismiss()
        listener?.onDelete()
    }

}
