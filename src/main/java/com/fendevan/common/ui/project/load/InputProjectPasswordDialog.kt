/*
 * Asks for the password of the archive at a given path in a bottom sheet. showWithPath must be
 * called to open it, because it sets the lateinit path and callback. Confirming, by button or the
 * keyboard's Done action, checks the password with ZipUtils on the IO dispatcher. A match clears
 * the field, dismisses the sheet and passes the transformed password to the callback; a mismatch
 * shows the error views. Any later edit hides the error views again.
 */
package com.fendevan.common.ui.project.load

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import app.permission.KeyboardUtils
import app.permission.ZipUtils
import app.ui.binding.ProjectInputPasswordDialogBinding
import com.fendevan.common.R
import com.fendevan.data.project.ProjectImportHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.sheet.PeekBottomSheetDialog

class InputProjectPasswordDialog(context: Context) : PeekBottomSheetDialog(context) {

    /**
     * Set only by showWithPath. Confirming without it throws UninitializedPropertyAccessException.
     */
    private lateinit var path: String
    private val binding = ProjectInputPasswordDialogBinding.inflate(layoutInflater)
    private lateinit var available: (String) -> Unit

    /**
     * Main.immediate lets the result code touch views directly. SupervisorJob keeps one failed
     * check from cancelling the scope for later checks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The running check, kept so repeated confirms do not start overlapping checks.
     */
    private var checkJob: Job? = null

    init {
        bindListeners()
        // setContentView must come first, because binding.root has a parent only after it. The
        // next line casts that parent and makes it transparent.
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener(::onCancelClicked)

        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        // Starts disabled because the field starts empty. The watcher keeps the state in step
        // after that.
        setConfirmEnabled(false)
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon appears for any text, even spaces, while confirm needs non-blank
                // text. For example, "  " shows the clear icon but keeps confirm disabled.
                binding.ivClear.isVisible = !s.isNullOrEmpty()
                resetErrorViews()
                if (s.isNullOrBlank()) {
                    setConfirmEnabled(false)
                } else {
                    setConfirmEnabled(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.tvConfirm.setOnClickListener(::onConfirmClicked)
        binding.ivClear.setOnClickListener(::onClearClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Blank input makes confirmPassword return false, so Done is consumed. When a check starts
        // or is already running, false is returned and the editor's default Done handling runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            !confirmPassword()
        } else {
            false
        }
    }

    private fun onConfirmClicked(view: View) {
        confirmPassword()
    }

    private fun onClearClicked(view: View) {
        binding.etInput.setText("")
    }

    /**
     * Returns false only for blank input, and true when a check is started or already running.
     */
    private fun confirmPassword(): Boolean {
        val inputPassword = getInputText()
        if (inputPassword.isBlank()) return false
        // Returns before the result is known. A tap while a check is running is ignored.
        if (checkJob?.isActive == true) return true
        checkJob = scope.launch {
            // The zip check runs off the main thread. The code after it resumes on main.
            val isPasswordCorrect = withContext(Dispatchers.IO) {
                ZipUtils.checkPassword(
                    path,
                    ProjectImportHelper.getInputPassword(inputPassword)
                )
            }
            if (isPasswordCorrect) {
                // setText fires the watcher, which disables confirm and resets the error views
                // before dismissing.
                binding.etInput.setText("")
                dismiss()
                available(ProjectImportHelper.getInputPassword(inputPassword))
            } else {
                showErrorViews()
            }
        }
        return true
    }

    /**
     * Trimmed, so " abc " is checked as "abc".
     */
    private fun getInputText() = binding.etInput.text.toString().trim()

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.tvConfirm.isEnabled = enabled
        // Disabled confirm is dimmed to 40% opacity.
        binding.tvConfirm.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun resetErrorViews() {
        binding.etInput.setBackgroundResource(R.drawable.frv_project_input_password_edit_bg_normal)
        binding.tvWrongTips.isVisible = false
    }

    private fun showErrorViews() {
        binding.etInput.setBackgroundResource(R.drawable.frv_project_input_password_edit_bg_wrong)
        binding.tvWrongTips.isVisible = true
    }

    /**
     * Use this instead of show(), because path and callback must be set before confirming.
     */
    fun showWithPath(path: String, available: (password: String) -> Unit) {
        this.path = path
        this.available = available
        show()
    }

    override fun dismiss() {
        // Hides the keyboard on every dismiss path: close icon, successful check, or any other
        // dismiss call.
        KeyboardUtils.hideKeyboard(context, binding.etInput)
        super.dismiss()
    }
}
