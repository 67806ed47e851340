package app.lanrezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.flowmaterial.R

/**
 * Rename dialog. The name and callback are set only through show() and are held in fields, not
 * fragment arguments, so a dialog the system recreates closes itself.
 */
class LanreZoStyleRenameDialog : DialogFragment() {

    private var name = ""
    private var callback: RenameCallback? = null
    private lateinit var renameInput: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lanrezo_dialog_style_rename, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has lost its callback and name, so it closes instead of
        // taking a rename that would go nowhere.
        if (savedInstanceState != null && callback == null) {
            dismiss()
            return
        }

        renameInput = view.findViewById(R.id.etRename)
        // Prefills the current name and places the cursor at its end.
        renameInput.setText(name)
        renameInput.setSelection(name.length)

        // Close and cancel both dismiss without calling back.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Passes the trimmed text, which is empty when the input is blank; the callback runs
            // before the dismiss.
            callback?.onRenameConfirmed(renameInput.text.toString().trim())
            dismiss()
        }
    }

    private fun setCallback(callback: RenameCallback) {
        this.callback = callback
    }

    private fun setName(name: String) {
        this.name = name
    }

    interface RenameCallback {
        fun onRenameConfirmed(name: String)
    }

    companion object {
        /**
         * The callback is required here, unlike in the more-option dialog.
         */
        fun show(fragmentManager: FragmentManager, callback: RenameCallback, name: String) {
            val dialog = LanreZoStyleRenameDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            dialog.setCallback(callback)
            dialog.setName(name)
            dialog.isCancelable = true
            dialog.show(fragmentManager, "LanreZoStyleRenameDialog")
        }
    }
}
