/*
 * Runs the editor's settings bottom sheet. The first show() call builds the sheet, and every
 * show() then refreshes the draft name, whether sharing is offered and the canvas size text from
 * the view model state. Rows toggle the margin and print-bleed guide lines or the multi-page view
 * mode in VideoEditorPrefs, post a UI effect to the view model and close the sheet. The name field
 * stays read-only until its click area is tapped, and the dismiss listener saves a changed,
 * non-blank name through saveName. initPopup sets binding and popup together, and the handlers use
 * them with !!, so they rely on show() having run first.
 */
package com.fendevan.flow.ui.editor.setting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.common.CommonApplication
import app.databinding.NestedLayoutBinding
import app.permission.KeyboardUtils
import app.permission.ToastHelper
import app.settings.VideoEditorPrefs
import com.airbnb.mvrx.withState
import com.fendevan.common.ui.project.share.ShareProjectFileDialog
import com.fendevan.common.utils.draft.DraftTitleLoader
import draftname.DraftNameDataFetcher
import com.fendevan.common.utils.formatFloat
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.displayUnitSizeF
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.HidePlayer
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.LayoutStatus
import com.fendevan.flow.ui.editor.LayoutStatusChanged
import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment
import com.fendevan.videogenerator.draft.isDraftCopyable
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import router.Router
import ui.sheet.PeekBottomSheetDialog

class SettingViewDelegate(
    mvrxViewId: String,
    private val context: Context,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val editorPreferences: VideoEditorPrefs,
    private val supportFragmentManager: FragmentManager,
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Created once in initPopup and reused by every later show() call.
     */
    private var popup: PeekBottomSheetDialog? = null
    private var binding: NestedLayoutBinding? = null
    /**
     * Set only by a tap on the name area and cleared on each show(), so the dismiss listener reads
     * the field only after an edit has started.
     */
    private var editing = false
    /**
     * Name as resolved on the last show(), and updated by the title loader callback; it is
     * restored when the entry is blank and compared to skip saving an unchanged name.
     */
    private var draftName = ""

    private fun initPopup() {
        // Inflated with no parent, so its layout params come from the dialog once setContentView
        // attaches it.
        val root = LayoutInflater.from(context).inflate(R.layout.nested_layout, null)
        binding = NestedLayoutBinding.bind(root)

        popup = PeekBottomSheetDialog(context, fullScreen = true, changeDesignBottomSheetHeight = false)
        popup?.setContentView(root)

        (root.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // Must run after popup is assigned, because initView installs the popup's dismiss
        // listener.
        initView()
    }

    /**
     * Check marks show the stored preferences when the sheet is built; after that, the click
     * handlers keep the marks and preferences in step.
     */
    private fun updateCheckVisibility() {
        binding!!.ivShowMarginCheck.isVisible = editorPreferences.isShowMarginsLine
        binding!!.ivShowPrintBleedCheck.isVisible = editorPreferences.isShowPrintBleedLine

        binding!!.layoutShowMargin.setOnClickListener { onMarginClick(it) }
        binding!!.layoutShowPrintBleed.setOnClickListener { onPrintBleedClick(it) }
    }

    private fun onMarginClick(view: View) {
        // The flip is saved at once; for example, true becomes false and the check mark hides
        // before HidePlayer is posted and the sheet closes.
        editorPreferences.isShowMarginsLine = !editorPreferences.isShowMarginsLine
        binding!!.ivShowMarginCheck.isVisible = editorPreferences.isShowMarginsLine
        flowEditorViewModel.postUiEffect(HidePlayer)
        popup!!.dismiss()
    }

    private fun onPrintBleedClick(view: View) {
        editorPreferences.isShowPrintBleedLine = !editorPreferences.isShowPrintBleedLine
        binding!!.ivShowPrintBleedCheck.isVisible = editorPreferences.isShowPrintBleedLine
        flowEditorViewModel.postUiEffect(HidePlayer)
        popup!!.dismiss()
    }

    // View mode 0 is the scrolling view, 1 the thumbnail view
    private fun setupViewModeChecks() {
        // Any stored value other than 0 or 1 leaves both check marks hidden.
        val mode = editorPreferences.multiPageViewMode
        binding!!.ivScrollingViewCheck.isVisible = mode == 0
        binding!!.layoutScrollingView.setOnClickListener { onScrollingViewClick(it) }
        binding!!.ivThumbnailViewCheck.isVisible = mode == 1
        binding!!.layoutThumbnailView.setOnClickListener { onThumbnailViewClick(it) }
        binding!!.layoutGridView.setOnClickListener { onGridViewClick(it) }
    }

    private fun onScrollingViewClick(view: View) {
        // A tap on the mode that is already active does nothing: no effect is posted and the sheet
        // stays open.
        if (editorPreferences.multiPageViewMode != 0) {
            editorPreferences.multiPageViewMode = 0
            binding!!.ivScrollingViewCheck.isVisible = true
            binding!!.ivThumbnailViewCheck.isVisible = false
            flowEditorViewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.HIDE_THUMBNAIL))
            popup!!.dismiss()
        }
    }

    private fun onThumbnailViewClick(view: View) {
        if (editorPreferences.multiPageViewMode != 1) {
            editorPreferences.multiPageViewMode = 1
            binding!!.ivThumbnailViewCheck.isVisible = true
            binding!!.ivScrollingViewCheck.isVisible = false
            flowEditorViewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.SHOW_THUMBNAIL))
            popup!!.dismiss()
        }
    }

    /**
     * Grid view is not stored in multiPageViewMode, so no check mark changes and the effect is
     * posted on every tap.
     */
    private fun onGridViewClick(view: View) {
        flowEditorViewModel.postUiEffect(LayoutStatusChanged(LayoutStatus.SHOW_GRID_VIEW))
        popup!!.dismiss()
    }

    private fun initView() {
        setupViewModeChecks()
        updateCheckVisibility()

        binding!!.viewNameClickArea.setOnClickListener { onDraftNameClick(it) }
        binding?.layoutResize?.setOnClickListener { onResizeClick(it) }
        binding?.layoutShare?.setOnClickListener { onShareClick(it) }

        // Queued on the field so the lock and keyboard hiding run after the current editor action
        // is handled; a blank entry is replaced by draftName with the cursor at its end. editing
        // stays true, so a later dismiss still checks the text.
        val finishInput: () -> Boolean = {
            binding!!.etDraftName.post {
                setEditable(false)
                KeyboardUtils.hideKeyboard(context, binding!!.etDraftName)
                val text = binding!!.etDraftName.text?.toString()
                if (text.isNullOrBlank()) {
                    binding!!.etDraftName.setText(draftName)
                    binding!!.etDraftName.setSelection(draftName.length)
                    ToastHelper.from(context).showToast(R.string.local_project_rename_name_empty)
                }
            }
        }

        // Only the Done action finishes input; returning false for other actions leaves them to
        // the field's default handling.
        binding!!.etDraftName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishInput()
                true
            } else {
                false
            }
        }

        // Runs on every dismiss, including those triggered by the row handlers, so an open edit is
        // saved whichever way the sheet closes.
        popup!!.dismissListener = dismiss@{
            if (!editing) {
                return@dismiss
            }

            // The keyboard is hidden before the text checks, so it closes even when nothing is
            // saved.
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(binding!!.etDraftName.windowToken, 0)

            val text = binding!!.etDraftName.text?.toString()
            // The comparison is exact, so "Trip " differs from "Trip" and is saved with its
            // trailing space.
            if (text == draftName) {
                return@dismiss
            }
            if (text.isNullOrBlank()) {
                ToastHelper.from(context).showToast(R.string.local_project_rename_name_empty)
                return@dismiss
            }

            // text is non-null here because isNullOrBlank returned false.
            flowEditorViewModel.saveName(text)
        }
    }

    private fun onDraftNameClick(view: View) {
        // Arms the dismiss listener, which saves the name only while this flag is set.
        editing = true
        setEditable(true)
        val length = binding!!.etDraftName.text?.length ?: 0
        // Selecting all when the field has text lets typing replace the whole name.
        if (length > 0) {
            binding!!.etDraftName.selectAll()
        }
        KeyboardUtils.showKeyboard(context, binding!!.etDraftName)
    }

    private fun onResizeClick(view: View) {
        // Dismissing runs the dismiss listener first, so a pending name edit is saved before the
        // resize dialog opens.
        popup?.dismiss()
        ResizeDialogFragment().show(supportFragmentManager, "ResizeDialogFragment")
    }

    private fun onShareClick(view: View) {
        popup?.dismiss()

        // A logged-out user is sent to the login route, and no share dialog opens.
        if (!CommonApplication.getAppComponent(context).getAccountManager().isLoggedIn) {
            Router.build("/account/login").start(context)
            return
        }
        withState(flowEditorViewModel) { state ->
            val projectsToShare = state.draftBrief.loadCurrentDrafts()
            // No dialog is shown when there are no drafts or when the context is not
            // FlowEditorActivity; the first draft is also passed as a separate argument.
            if (projectsToShare.isNotEmpty() && context is FlowEditorActivity) {
                ShareProjectFileDialog(
                    context,
                    state.draftBrief,
                    projectsToShare,
                    projectsToShare[0],
                    null,
                    true
                ).show()
            }
        }
    }

    /**
     * Enabled state and the click area's visibility are opposites: while read-only, the click area
     * shows and catches taps; while editable, it hides so taps reach the field. Long names are
     * ellipsized only while read-only.
     */
    private fun setEditable(value: Boolean) {
        val editText = binding?.etDraftName ?: return
        editText.isEnabled = value
        binding?.viewNameClickArea?.isVisible = !value
        if (value) {
            editText.keyListener = TextKeyListener(TextKeyListener.Capitalize.NONE, false)
            editText.ellipsize = null
        } else {
            editText.keyListener = null
            editText.ellipsize = TextUtils.TruncateAt.END
        }
    }

    @SuppressLint("SetTextI18n")
    fun show() {
        // Lazy setup, so the layout is inflated and the listeners are wired only once.
        if (popup == null) {
            initPopup()
        }
        withState(flowEditorViewModel) { state ->
            editing = false
            draftName = DraftNameDataFetcher.resolveDraftName(state.draftBrief)
            DraftTitleLoader.bindTitle(binding!!.etDraftName, state.draftBrief) { draftName = it }
            binding?.layoutShare?.isVisible = state.draftBrief.isDraftCopyable()
            // Cursor at 0 keeps the start of a long name in view.
            binding!!.etDraftName.setSelection(0)
            val draft = state.draft
            val canvas = draft?.designCanvas
            val sizeText: String
            // canvas is null whenever draft is null, so this branch means no draft; a draft
            // without a canvas falls back to its render ratio in px.
            if (canvas == null && draft == null) {
                sizeText = ""
            } else {
                val unit: String
                val width: Float
                val height: Float
                if (canvas != null) {
                    unit = Units.parse(canvas.displayUnit).name.lowercase()
                    val sizeF = canvas.displayUnitSizeF
                    width = sizeF.width
                    height = sizeF.height
                } else {
                    width = draft!!.renderRatioWidth.toFloat()
                    height = draft.renderRatioHeight.toFloat()
                    unit = Units.PX.name.lowercase()
                }
                // The unit follows the height with no space, as in "<width> x <height>px".
                sizeText =
                    "${width.formatFloat()} x ${height.formatFloat()}" + unit
            }
            binding!!.tvCanvasSize.text = sizeText
        }
        // Re-locks the name field on every show, whatever state the last session left it in.
        setEditable(false)
        popup?.show()
    }
}
