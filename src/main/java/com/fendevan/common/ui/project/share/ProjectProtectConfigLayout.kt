/*
 * A ConstraintLayout form that gathers share-protection settings for a project: an access
 * password, a read-only switch, a protect switch, an expiration choice and an export-limit choice.
 * After inflation it binds its children and wires listeners, and the selection dialogs only update
 * the index fields that getProjectShareConfigRequest later turns into a ProjectShareConfigRequest.
 * For non-premium users, pressing either switch calls the matching Callback method and the press
 * is consumed. The host sets callback and must call the public methods only after inflation has
 * finished.
 */
package com.fendevan.common.ui.project.share

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CommonApplication
import app.ui.binding.ProjectProtectConfigBinding
import com.fendevan.common.R
import com.fendevan.common.widget.SwitchButton
import com.fendevan.data.bean.ProjectShareConfigRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.UUID
import premium.PremiumService
import router.Router2
import app.permission.KeyboardUtils
import app.permission.ToastHelper

class ProjectProtectConfigLayout
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Assigned in onFinishInflate; every public method reads it, so calling any of them before
    // inflation completes throws UninitializedPropertyAccessException.
    private lateinit var viewBinding: ProjectProtectConfigBinding

    // Resolved on first use, which is the first touch on either switch.
    private val premiumService by lazy { Router2.getService(PremiumService::class.java).get() }
    private val appToast by lazy { ToastHelper.from(context) }
    // Only its isConnecting() result is used, and only when a request with limits is about to be
    // built.
    private val networkManager by lazy { CommonApplication.getAppComponent(context).getDraftStore() }

    private val initialized = true

    // Index 0 holds -1, meaning the share never expires. The default index 1 selects 7 days, and a
    // dialog position maps straight to this array.
    private val expirationDays = intArrayOf(-1, 7, 15, 30)
    private var expirationIndex = 1

    // Index 0 holds -1, meaning unlimited exports, and it is the default selection.
    private val exportLimitValues = intArrayOf(-1, 1, 5, 10, 15)
    private var exportLimitIndex = 0
    // Kept in the same order as exportLimitValues, so one index selects both the label and the
    // value; index 0 shows the unlimited string instead of -1.
    private val exportLimitTexts =
            arrayOf(
                    context.getString(
                            R.string.frv_share_project_file_export_limits_unlimited
                    ),
                    exportLimitValues[1].toString(),
                    exportLimitValues[2].toString(),
                    exportLimitValues[3].toString(),
                    exportLimitValues[4].toString()
            )

    var callback: Callback? = null

    // Trimmed, so leading and trailing spaces are neither validated nor copied.
    val accessPassword: String
        get() = viewBinding.etAccessPassword.text.toString().trim()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here rather than in the constructor because the child views exist only
        // after inflation.
        viewBinding = ProjectProtectConfigBinding.bind(this)

        // In the layout preview, the listeners and the random password are skipped.
        if (!isInEditMode) {
            initViews()
        }
    }

    private fun initViews() {
        viewBinding.ivRefreshPassword.setOnClickListener(::regeneratePassword)

        // A UUID without dashes is 32 hex characters; keeping the first 12 gives a 12-character
        // default that passes the 4..12 check in isPasswordValid.
        viewBinding.etAccessPassword.setText(
                UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        )
        viewBinding.flReadOnly.visibility = VISIBLE
        viewBinding.flProtectProject.visibility = VISIBLE

        // For non-premium users these touch listeners consume the press, so the switches never
        // toggle and the change listeners below never fire.
        viewBinding.sbReadOnly.setProOnlyTouchListener { callback?.onReadOnlyPremiumRequired() }
        viewBinding.sbProtectProject.setProOnlyTouchListener { callback?.onProtectPremiumRequired() }

        viewBinding.sbProtectProject.setOnCheckedChangeListener(::onProtectCheckedChanged)
        viewBinding.sbReadOnly.setOnCheckedChangeListener(::onReadOnlyCheckedChanged)

        bindExpirationView()
        bindExportLimitClick()

        setupEditorActionListener()
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindExpirationView() {
        // The day labels are built from expirationDays[1..3] in the same order, so the selected
        // dialog position indexes both arrays alike.
        val expirationTexts =
                arrayOf(
                        context.getString(R.string.frv_share_project_file_expiration_never),
                        context.getString(
                                R.string.frv_share_project_file_expiration_days,
                                expirationDays[1]
                        ),
                        context.getString(
                                R.string.frv_share_project_file_expiration_days,
                                expirationDays[2]
                        ),
                        context.getString(
                                R.string.frv_share_project_file_expiration_days,
                                expirationDays[3]
                        )
                )

        viewBinding.tvExpiration.text = expirationTexts[expirationIndex]

        // A new dialog is built on every click, with the current expirationIndex preselected.
        viewBinding.llExpiration.setOnClickListener { view ->
            val dialog =
                    MaterialAlertDialogBuilder(
                                    context,
                                    R.style.MaterialAlertDialog_Rounded
                            )
                            .setTitle(R.string.frv_share_project_file_expiration)
                            .setSingleChoiceItems(
                                    expirationTexts,
                                    expirationIndex
                            ) { di, i ->
                                onExpirationSelected(expirationTexts, di, i)
                            }
                            .create()
            dialog.show()
        }
    }

    private fun onExpirationSelected(
            expirationTexts: Array<String>,
            di: DialogInterface,
            i: Int
    ) {
        // Only the index is stored; the conversion to seconds happens in
        // getProjectShareConfigRequest.
        expirationIndex = i
        viewBinding.tvExpiration.text = expirationTexts[i]
        di.dismiss()
    }

    private fun bindExportLimitClick() {
        viewBinding.llExportLimits.setOnClickListener(::showExportLimitDialog)
    }

    private fun showExportLimitDialog(view: View) {
        val dialog =
                MaterialAlertDialogBuilder(
                                context,
                                R.style.MaterialAlertDialog_Rounded
                        )
                        .setTitle(R.string.frv_share_project_file_export_limits)
                        .setSingleChoiceItems(
                                exportLimitTexts,
                                exportLimitIndex,
                                ::onExportLimitSelected
                        )
                        .create()
        dialog.show()
    }

    private fun onExportLimitSelected(di: DialogInterface, g: Int) {
        // The index is kept separately from the label, so turning read-only off later restores
        // this choice.
        exportLimitIndex = g
        viewBinding.tvExportLimits.text = exportLimitTexts[exportLimitIndex]
        di.dismiss()
    }

    private fun regeneratePassword(view: View) {
        viewBinding.etAccessPassword.setText(
                UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        )
    }

    private fun onProtectCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        // The views in groupProtect are shown or hidden with the switch, and the keyboard is
        // hidden in both cases.
        viewBinding.groupProtect.visibility = if (isChecked) VISIBLE else GONE
        callback?.onProtectChanged(isChecked)
        KeyboardUtils.hideKeyboard(context, viewBinding.etAccessPassword)
    }

    private fun onReadOnlyCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            // While read-only is on, the export row is dimmed and disabled and shows "0".
            // exportLimitIndex is left unchanged, and the request sends -1 for the export field.
            viewBinding.llExportLimits.alpha = 0.3f
            viewBinding.llExportLimits.isEnabled = false
            viewBinding.tvExportLimits.text = "0"
        } else {
            viewBinding.llExportLimits.alpha = 1f
            viewBinding.llExportLimits.isEnabled = true
            viewBinding.tvExportLimits.text = exportLimitTexts[exportLimitIndex]
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun View.setProOnlyTouchListener(showProDialog: () -> Unit) {
        setOnTouchListener { _, event -> onProOnlyTouch(showProDialog, event) }
    }

    private fun onProOnlyTouch(showProDialog: () -> Unit, event: MotionEvent): Boolean {
        // Only ACTION_DOWN calls showProDialog, so it fires once per gesture and not for each move
        // or up event.
        if (!premiumService.isPremium && event.action == MotionEvent.ACTION_DOWN) {
            showProDialog.invoke()
            return true
        }
        return false
    }

    // An empty password is accepted; otherwise it must be 4 to 12 characters long.
    private fun isPasswordValid(): Boolean {
        // Worked cases: "" returns true, "abc" (3 characters) shows a toast and returns false, and
        // a generated 12-character password returns true.
        val password = accessPassword
        return if (password.isNotEmpty() && password.length !in 4..12) {
            appToast.showToast(R.string.frv_share_project_file_access_password_tips)
            false
        } else {
            true
        }
    }

    private fun copyPasswordToClipboard() {
        // Copies only when protection is on and the password is not blank. Otherwise nothing
        // happens and no toast is shown.
        if (viewBinding.sbProtectProject.isChecked && accessPassword.isNotBlank()) {
            val clipData = ClipData.newPlainText("label", accessPassword)
            val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
            clipboard.setPrimaryClip(clipData)
            appToast.showToast(R.string.frv_project_protect_password_copied)
        }
    }

    private fun setupEditorActionListener() {
        // When the password is invalid, true is returned so the Done action is consumed and the
        // field keeps focus. When it is valid, focus is cleared and false lets the default Done
        // handling run.
        viewBinding.etAccessPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val valid = isPasswordValid()
                if (valid) {
                    viewBinding.etAccessPassword.clearFocus()
                }
                !valid
            } else {
                false
            }
        }
    }

    // Uses the same condition as the request builder's second branch. It is true only when
    // protection is on and either an expiration other than never or an export limit other than
    // unlimited is chosen.
    fun hasLimits(): Boolean {
        return viewBinding.sbProtectProject.isChecked &&
                (expirationIndex > 0 || exportLimitIndex > 0)
    }
    fun isReadOnly(): Boolean = viewBinding.sbReadOnly.isChecked
    fun setReadOnlyChecked() {
        viewBinding.sbReadOnly.isChecked = true
    }


    // Returns null when protection is on with an invalid password (the keyboard opens for
    // correction), when limits are set but isConnecting() is false (a toast is shown), or when
    // protection is off or no limit is chosen. The built request carries no password.
    fun getProjectShareConfigRequest(): ProjectShareConfigRequest? {
        return if (viewBinding.sbProtectProject.isChecked && !isPasswordValid()) {
            KeyboardUtils.showKeyboard(context, viewBinding.etAccessPassword)
            null
        } else if (viewBinding.sbProtectProject.isChecked &&
                        (expirationIndex > 0 || exportLimitIndex > 0)
        ) {
            if (!networkManager.isConnecting()) {
                appToast.showToast(R.string.common_network_unavailable)
                null
            } else {
                // Read-only sends -1, the same value as unlimited; otherwise the chosen export
                // count is sent.
                ProjectShareConfigRequest(
                        if (viewBinding.sbReadOnly.isChecked) -1
                        else exportLimitValues[exportLimitIndex],
                        expirationDays[expirationIndex].let {
                            // -1 means the share never expires; otherwise the value is sent in seconds
                            if (it == -1) {
                                -1L
                            } else {
                                (if (!CommonApplication.instance
                                                .debugPreference
                                                .enableCompressDayToMinute()
                                ) {
                                    // Example: 7 days gives 7*24*60 = 10080 minutes, then *60 =
                                    // 604800 seconds. With the debug compress flag on, 7 is
                                    // treated as minutes, giving 420 seconds.
                                    it * 24 * 60
                                } else {
                                    it
                                }) * 60L
                            }
                        }
                )
            }
        } else {
            null
        }
    }

    fun copyPasswordLater() {
        // Posted to the switch's message queue, so the protect check and the copy run after the
        // current UI work rather than immediately.
        viewBinding.sbProtectProject.post { copyPasswordToClipboard() }
    }

    // The two premium methods are called on a non-premium ACTION_DOWN on the matching switch, and
    // onProtectChanged is called on each toggle of the protect switch.
    interface Callback {
        fun onReadOnlyPremiumRequired()
        fun onProtectChanged(protect: Boolean)
        fun onProtectPremiumRequired()
    }
}
