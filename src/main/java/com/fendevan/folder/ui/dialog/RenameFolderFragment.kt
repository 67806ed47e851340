/*
 * Shows a fixed-size dialog for renaming a folder. show() stores the current name and callback in
 * fields and picks a black or light theme. onViewCreated pre-fills and selects the name, keeps a
 * clear button in step with the text and opens the keyboard after a short delay. Close, cancel and
 * submit all hide the keyboard and dismiss; only submit passes the trimmed text to the callback.
 */
package com.fendevan.folder.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.folder.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.KeyboardUtils

class RenameFolderFragment : DialogFragment() {

    /**
     * Runs the delayed keyboard request on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var callback: RenameCallback? = null

    private var folderName: String = ""

    private lateinit var etRename: EditText
    private lateinit var ivClear: ImageView

    interface RenameCallback {
        fun onSubmit(name: String)
    }

    companion object {
        fun show(
            fm: FragmentManager,
            callback: RenameCallback?,
            name: String,
            isBlackThem: Boolean = false
        ) {
            val renameFolderFragment = RenameFolderFragment()
            if (isBlackThem) {
                renameFolderFragment.setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.AppTheme_Black_EditDialog
                )
            } else {
                renameFolderFragment.setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.AppTheme_Light_EditDialog
                )
            }
            renameFolderFragment.callback = callback
            renameFolderFragment.folderName = name
            renameFolderFragment.isCancelable = true
            renameFolderFragment.show(fm, "RenameFolderFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.draft_fragment_folder_rename, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has lost its callback and name, so it closes instead of
        // taking a rename that would go nowhere.
        if (savedInstanceState != null && callback == null) {
            dismiss()
            return
        }
        // The cast assumes the dialog puts the view inside a FrameLayout; a different parent would
        // throw here.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = 334.dpToPxInt()
        params.height = 300.dpToPxInt()
        view.layoutParams = params
        etRename = view.findViewById(R.id.etRename)
        ivClear = view.findViewById(R.id.ivClear)
        etRename.setText(folderName)
        // The cursor is first moved to the end, then the whole name is selected so that typing
        // replaces it.
        etRename.setSelection(etRename.text?.length ?: 0)
        etRename.selectAll()
        etRename.setSelectAllOnFocus(true)
        etRename.isFocusableInTouchMode = true
        // The clear button shows only when there is text; the watcher below keeps this true while
        // the user edits.
        ivClear.isVisible = folderName.isNotEmpty()

        etRename.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ivClear.isVisible = s?.isNotEmpty() == true
            }

        })
        ivClear.setOnClickListener {
            onClearClick(it)
        }
        // The keyboard is requested 300 ms after the view is set up rather than at once;
        // showKeyboard() checks the context in case the dialog has closed by then.
        handler.postDelayed(
            {
                showKeyboard()
            },
            300
        )
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(it)
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }
        view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onClearClick(v: View) {
        etRename.setText("")
    }

    private fun onCloseClick(v: View) {
        KeyboardUtils.hideKeyboard(requireActivity(), etRename)
        dismiss()
    }

    private fun onCancelClick(v: View) {
        KeyboardUtils.hideKeyboard(requireActivity(), etRename)
        dismiss()
    }

    private fun onSubmitClick(v: View) {
        KeyboardUtils.hideKeyboard(requireActivity(), etRename)
        // The text is trimmed, and it is not checked here: a blank entry reaches the callback as
        // an empty string.
        callback?.onSubmit(etRename.text.toString().trim())
        dismiss()
    }

    private fun showKeyboard() {
        // context is null once the fragment is detached, so a late keyboard request is skipped.
        if (context != null) KeyboardUtils.showKeyboard(context!!, etRename)
    }
}
