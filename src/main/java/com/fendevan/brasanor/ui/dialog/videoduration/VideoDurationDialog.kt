/*
 * Lets the user pick a duration between 0.1 and 5 seconds through either a text field or a slider
 * ruler, both starting at 3 seconds. Two conversion functions keep the field and the slider in
 * step. Confirming first checks that the target app can continue editing and otherwise offers its
 * store page. If it can, the view model is asked to prepare the draft with the chosen duration.
 * The view model's editWithVNRequest state then drives a progress dialog and, on success, hands
 * the produced file to that app through a FileProvider URI.
 */
package com.fendevan.brasanor.ui.dialog.videoduration

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.core.MediaApplication
import app.di2.ViewModelComponentProvider
import app.brasanor.binding.DialogVideoDurationBinding
import app.permission.KeyboardUtils
import app.permission.ToastHelper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.fendevan.common.utils.AppStoreUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.editorwidget.DurationRuleView
import com.fendevan.editorwidget.UnitTextWatcher
import com.fendevan.brasanor.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper
import app.base3.MustardAlertDialog
import app.base3.MustardProgressDialog
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap

class VideoDurationDialog : BaseViewBindingBottomSheetFragment<DialogVideoDurationBinding>() {

    /**
     * Created per fragment by Mavericks, with initial state built from the bundle argument set in
     * showForDraft.
     */
    private val viewModel: VideoDurationViewModel by fragmentViewModel()

    /**
     * Created lazily on the first Loading state and reused afterwards; it is cleared in
     * onDestroyView.
     */
    private var loadingDialog: MustardProgressDialog? = null

    private val unitSuffix = "s"

    override fun prepareAttach() {
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogVideoDurationBinding = DialogVideoDurationBinding.inflate(inflater)

    override fun renderBinding(binding: DialogVideoDurationBinding) = Unit

    override fun onBindingCreated(binding: DialogVideoDurationBinding, savedInstanceState: Bundle?) {

        BottomSheetHelper.setHeightFraction(dialog as BottomSheetDialog, 359f)

        // 透明化父布局背景
        (requireBinding().root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        requireBinding().btnConfirm.setOnClickListener {
            confirmDuration()
        }

        // The field first shows "3.0s", because Float.toString keeps one decimal, while slider
        // updates go through formatDuration and read "3s".
        updateDurationText(defaultDuration)

        // updateDurationText hides the cursor, so tapping the field shows it again for editing.
        requireBinding().etDuration.setOnClickListener {
            requireBinding().etDuration.isCursorVisible = true
        }

        val unitTextWatcher = UnitTextWatcher(unitSuffix, requireBinding().etDuration) {
            // text change callback
        }
        unitTextWatcher.setRange(0F, maxDuration)
        requireBinding().etDuration.addTextChangedListener(unitTextWatcher)
        // Only Enter is acted on, and returning false lets the key still reach the field's normal
        // handling.
        requireBinding().etDuration.setOnKeyListener { _, keyCode, _ ->
            onDurationKey(keyCode)
            false
        }
        requireBinding().durationRuleView.setDurationRuleMap(durationLabels)
        requireBinding().durationRuleView.setOnValueChangeListener(object :
            DurationRuleView.OnValueChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onValueChanged(value: Float, fromUser: Boolean) {
                // Example: slider position 20 gives 20/10 + (20-10)*0.1 = 3, written as "3s".
                val duration = sliderToDuration(value)
                requireBinding().etDuration.setText(formatDuration(duration) + unitSuffix)
            }
        })
        // Slider position 20 is the 3-second default under sliderToDuration.
        requireBinding().durationRuleView.setValue(defaultSliderValue, true)

        selectSubscribe()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDurationText(value: Float) {
        requireBinding().etDuration.setText(value.toString() + unitSuffix)
        requireBinding().etDuration.setSelection(requireBinding().etDuration.text.length)
        requireBinding().etDuration.clearFocus()
        requireBinding().etDuration.isCursorVisible = false
    }

    /**
     * Keeps up to two decimals, rounds half up and drops trailing zeros, so 3.0 becomes "3" and
     * 1.256 becomes "1.26".
     */
    private fun formatDuration(number: Float): String {
        return DecimalFormat("#.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }.format(number)
    }

    /**
     * Piecewise map from slider position to seconds. Position 0 is pinned to 0.1, positions up to
     * 10 step by 0.1s (5 gives 0.5), and each step past 10 adds 0.2s (15 gives 1.5 + 0.5 = 2, 30
     * gives 3 + 2 = 5), matching durationLabels.
     */
    private fun sliderToDuration(oldValue: Float): Float {
        return if (oldValue == 0F) {
            0.1F
        } else {
            oldValue / 10 + if (oldValue <= 10) 0f else (oldValue - 10) * 0.1F
        }
    }

    /**
     * Inverse of sliderToDuration. 0.1 maps back to 0 rather than 1, values under 1 are multiplied
     * by 10, and larger ones use (d - 1) / 0.2 + 10, so 3 gives 20 and 5 gives 30.
     */
    private fun durationToSlider(oldValue: Float): Float {
        return if (oldValue == 0.1F) {
            0f
        } else {
            if (oldValue < 1f) {
                oldValue * 10
            } else {
                (oldValue - 1f) / 0.2f + 10
            }
        }
    }

    /**
     * Wraps the file in a content URI with read permission granted and sends it only to the
     * package set below. The event is logged and the sheet dismissed only when startActivity does
     * not throw; otherwise a toast is shown.
     */
    private fun launchVnWithFile(path: String) {
        val file = File(path)
        val uri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "com.fendevan.flow.flow_fileprovider",
            file
        )
        val intent = Intent()
        intent.action = "com.fendevan.vlog.flow_to_vn_continue_edit"
        intent.setPackage("com.fendevan.vlog")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, requireContext().contentResolver.getType(uri))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            requireContext().startActivity(intent)
            MediaApplication.getInstance2().appModule.logEventWithParams(
                "General", "EditInVN",
                HashMap<String, String>()
            )
            dismiss()
        } catch (e: Exception) {
            ToastHelper.from(context).showToast(R.string.common_jump_failed)
        }
    }

    private fun onDurationKey(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Strips the unit suffix before parsing. Empty or unparsable text falls back to 3
            // seconds, and anything under 0.1 is raised to 0.1 before the text and slider are
            // resynced.
            val durationStr: String? = requireBinding().etDuration.text?.toString()?.replace(unitSuffix, "")
            var duration = if (durationStr.isNullOrEmpty()) defaultDuration else durationStr.toFloatOrNull() ?: defaultDuration
            duration = if (duration < minDuration) minDuration else duration

            updateDurationText(duration)
            requireBinding().durationRuleView.setValue(durationToSlider(duration), true)

            KeyboardUtils.hideKeyboard(requireContext(), requireBinding().etDuration)
        }
        return false
    }

    private fun selectSubscribe() {
        // uniqueOnly makes each distinct Async value fire once, and a Success value carries the
        // path of the file to hand over.
        viewModel.onEach(VideoDurationViewState::editWithVNRequest, uniqueOnly()) {
            when (it) {
                is Loading -> showLoadingDialog()
                is Success -> {
                    dismissLoadingDialog()
                    launchVnWithFile(it())
                }
                is Fail -> {
                    dismissLoadingDialog()
                    ToastHelper.from(requireContext()).showToast(R.string.common_jump_failed)
                }
                else -> Unit
            }
        }
    }

    /**
     * When the field text cannot be parsed, the 3-second default is sent; no minimum is applied on
     * this path.
     */
    private fun confirmDuration() {
        if (viewModel.canContinueEditInVlog()) {
            var duration: Float = defaultDuration
            try {
                duration =
                    requireBinding().etDuration.text.toString().replace(unitSuffix, "").toFloat()
            } catch (e: Exception) {
                // do nothing
            }
            viewModel.editWithVN(duration)
        } else {
            showInstallPrompt()
        }
    }

    /**
     * The OK button opens the target app's store page, while Cancel only closes the prompt.
     */
    private fun showInstallPrompt() {
        MustardAlertDialog(requireContext()).apply {
            setContent(
                getString(R.string.draft_edit_with_vn_tips_install_or_update),
                null,
                getString(android.R.string.ok),
                Runnable {
                    launchVnApp()
                },
                getString(android.R.string.cancel),
                null
            )
            show()
        }
    }

    private fun launchVnApp() {
        AppStoreUtils.openStorePage(requireContext(), "com.fendevan.vlog")
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = MustardProgressDialog(requireContext())
            loadingDialog!!.setMessage(null)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * The dialog is dismissed and dropped here, so a recreated view builds a new one with its
     * current context.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroyView()
    }

    /**
     * Stores the draft under the key Mavericks reads for initial state arguments, which
     * VideoDurationViewState's one-argument constructor consumes.
     */
    fun showForDraft(draftBrief: DraftBrief, manager: FragmentManager, tag: String?) {
        arguments = bundleOf("mavericks:arg" to draftBrief)
        show(manager, tag)
    }

    companion object {
        /**
         * Keys are slider positions and values are their labels, and they agree with
         * sliderToDuration.
         */
        private val durationLabels = hashMapOf(
            0 to "0.1s",
            5 to "0.5s",
            10 to "1s",
            15 to "2s",
            20 to "3s",
            25 to "4s",
            30 to "5s"
        )

        private const val defaultDuration = 3F
        private const val defaultSliderValue = 20F

        private const val minDuration = 0.1F
        private const val maxDuration = 5F
    }
}
