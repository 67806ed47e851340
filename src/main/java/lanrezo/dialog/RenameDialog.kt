/*
 * Asks for a new name in a dialog whose field starts with the current name, and hands the trimmed
 * text to a RenameListener. show() stores the listener and name in fields before showing the
 * dialog. onViewCreated fills the field, and submit reports the text and then dismisses, while
 * close and cancel only dismiss.
 */
package lanrezo.dialog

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

class RenameDialog : DialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: RenameListener,
            name: String
        ) {
            val dialog = RenameDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            dialog.listener = callback
            dialog.name = name
            dialog.isCancelable = true
            dialog.show(fragmentManager, "LanreZoStyleRenameDialog")
        }

    }

    interface RenameListener {
        fun onRenamed(name: String)
    }

    /**
     * Set in onViewCreated before the submit button gets its listener, so onSubmitClick always
     * finds it initialized.
     */
    private lateinit var etRename: EditText

    private var listener: RenameListener? = null
    private var name = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lanrezo_dialog_style_rename, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has lost its listener and name, so it closes instead of
        // taking a rename that would go nowhere.
        if (savedInstanceState != null && listener == null) {
            dismiss()
            return
        }
        etRename = view.findViewById(R.id.etRename)
        etRename.setText(name)
        // Puts the cursor after the last character, so typing appends: for "Clip" that is position
        // 4.
        etRename.setSelection(name.length)

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener { onSubmitClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Trims surrounding spaces, so "  Clip 2 " arrives as "Clip 2". The text gets no other
        // check, and with a null listener the dialog just closes.
        listener?.onRenamed(etRename.text.toString().trim())
        dismiss()
    }
}
