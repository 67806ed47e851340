/*
 * Shows the editor's bottom-sheet menu for the current draft, with renaming, multi-page view mode
 * switching, margin and print-bleed guide toggles, resizing and sharing. showMenu builds the
 * dialog lazily on the first call, then refreshes its contents from the view model state on every
 * call before showing it. Preference rows write VideoEditorPrefs, update their check marks, notify
 * the view model by an effect or a setting change, and close the menu. The name field stays
 * read-only until the edit button unlocks it. A typed name is committed only when the dialog is
 * dismissed, compared against originalText as the baseline.
 */
package app.editor.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.anim.KeyboardUtils
import app.anim.ToastHelper
import app.base.CustomBottomSheetDialog
import app.databinding.EditorMenuBinding
import app.draft.DraftNameFormatter
import app.prefs2.VideoEditorPrefs
import router.ServiceLocator
import com.airbnb.mvrx.withState
import com.fendevan.common.CommonApplication
import com.fendevan.common.ui.project.share.ShareProjectFileDialog
import com.fendevan.common.utils.FormatUtils
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.core.draft.isNotProtected
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.getDisplayUnitSizeF
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.LayoutStatus
import com.fendevan.flow.ui.editor.LayoutStatusChanged
import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate

class EditorMenuDelegate(
    mvrxViewId: String,
    private val context: Context,
    private val flowEditorViewModel: FlowEditorViewModel,
    private val editorPreferences: VideoEditorPrefs,
    private val supportFragmentManager: FragmentManager
) : BaseMvRxViewDelegate(mvrxViewId) {

    /**
     * Both are set by createDialog on the first showMenu and reused afterwards; most handlers
     * dereference them with !!, so handlers must only run after that first call.
     */
    private var dialog: CustomBottomSheetDialog? = null
    private var binding: EditorMenuBinding? = null
    /**
     * Baseline draft title, refreshed from state on each showMenu and by the title loader
     * callback; the dismiss listener compares the field against it to decide whether a rename
     * happened.
     */
    private var originalText: String = ""
    /**
     * True only from pressing the edit button until the next showMenu; it gates the keyboard
     * hiding and rename logic in the dismiss listener.
     */
    private var editing = false

    private fun createDialog() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.editor_menu, null)
        binding = EditorMenuBinding.bind(contentView)

        // The sheet opens fully expanded and cannot be dragged; the content's parent is only
        // available after setContentView attaches the inflated view, so its background is cleared
        // after that call.
        dialog = CustomBottomSheetDialog(context, isExpanded = true, isDraggable = false).also {
            it.setContentView(contentView)
            (contentView.parent as View).setBackgroundColor(Color.TRANSPARENT)
        }

        // Runs last because the listeners rely on both binding and dialog being assigned.
        bindActions()
    }

    private fun bindActions() {
        bindViewModeOptions()
        bindMarginToggles()

        binding!!.editNameButton.setOnClickListener { onEditNameClicked(it) }
        binding?.resizeButton?.setOnClickListener { onResizeClicked(it) }
        binding?.shareButton?.setOnClickListener { onShareClicked(it) }

        val hideKeyboard = { requestHideKeyboard() }
        // Done hides the keyboard and ends editing through a posted reset, and returning true
        // consumes it; any other action returns false and gets default handling.
        binding!!.nameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard.invoke()
                true
            } else {
                false
            }
        }

        // A rename is saved here on dismiss, and only while editing: an unchanged name does
        // nothing, a blank one shows a toast and keeps the old name, anything else goes to
        // updateDraftName. For example, original "Trip" and typed "Trip 2" leads to
        // updateDraftName("Trip 2").
        dialog!!.setDismissListener {
            if (editing) {
                val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(binding!!.nameEditText.windowToken, 0)

                binding!!.nameEditText.text?.toString().let { newText ->
                    if (newText != originalText) {
                        if (newText.isNullOrBlank()) {
                            ToastHelper.getInstance(context).showText(R.string.common_toast_draft_name_not_blank)
                        } else {
                            flowEditorViewModel.updateDraftName(newText)
                        }
                    }
                }
            }
        }
    }

    private fun bindViewModeOptions() {
        // 0: scrolling view, 1: thumbnail view
        val mode = editorPreferences.getMultiPageViewMode()
        binding!!.ivScrollingViewCheck.visibility =
            if (mode == 0) View.VISIBLE else View.GONE
        binding!!.scrollingViewRow.setOnClickListener { onScrollingViewClicked(it) }

        binding!!.ivThumbnailViewCheck.visibility =
            if (mode == 1) View.VISIBLE else View.GONE
        binding!!.thumbnailViewRow.setOnClickListener { onThumbnailViewClicked(it) }

        // Grid view is not stored as a mode and has no check mark; it only sends an effect.
        binding!!.gridViewRow.setOnClickListener { onGridViewClicked(it) }
    }

    private fun bindMarginToggles() {
        binding!!.ivShowMarginCheck.visibility = if (editorPreferences.isShowMarginsLine()) View.VISIBLE else View.GONE
        binding!!.ivShowPrintBleedCheck.visibility = if (editorPreferences.isShowPrintBleedLine()) View.VISIBLE else View.GONE

        binding!!.marginRow.setOnClickListener { toggleMargin(it) }
        binding!!.bleedRow.setOnClickListener { toggleBleedCheck(it) }
    }

    private fun onScrollingViewClicked(view: View?) {
        // When scrolling mode is already active nothing happens and the menu stays open; otherwise
        // it stores mode 0, swaps the check marks, asks the editor to hide thumbnails and closes.
        if (editorPreferences.getMultiPageViewMode() != 0) {
            editorPreferences.setMultiPageViewMode(0)
            binding!!.ivScrollingViewCheck.visibility = View.VISIBLE
            binding!!.ivThumbnailViewCheck.visibility = View.GONE
            flowEditorViewModel.sendEffect(LayoutStatusChanged(LayoutStatus.HIDE_THUMBNAIL))
            dialog!!.dismiss()
        }
    }

    private fun onThumbnailViewClicked(view: View?) {
        // Mirror of the scrolling case: it acts only when mode 1 is not already stored, then shows
        // thumbnails and closes.
        if (editorPreferences.getMultiPageViewMode() != 1) {
            editorPreferences.setMultiPageViewMode(1)
            binding!!.ivThumbnailViewCheck.visibility = View.VISIBLE
            binding!!.ivScrollingViewCheck.visibility = View.GONE
            flowEditorViewModel.sendEffect(LayoutStatusChanged(LayoutStatus.SHOW_THUMBNAIL))
            dialog!!.dismiss()
        }
    }

    private fun onGridViewClicked(view: View?) {
        flowEditorViewModel.sendEffect(LayoutStatusChanged(LayoutStatus.SHOW_GRID_VIEW))
        dialog!!.dismiss()
    }

    private fun toggleMargin(view: View?) {
        // Flips the stored flag and reads it back for the check mark, so the icon follows what was
        // saved, then notifies the view model and closes the menu.
        editorPreferences.setShowMarginsLine(!editorPreferences.isShowMarginsLine())
        binding!!.ivShowMarginCheck.visibility = if (editorPreferences.isShowMarginsLine()) View.VISIBLE else View.GONE
        flowEditorViewModel.notifySettingChanged()
        dialog!!.dismiss()
    }

    private fun toggleBleedCheck(view: View?) {
        // Same flip, read back and notify sequence as the margin toggle, applied to the
        // print-bleed flag.
        editorPreferences.setShowPrintBleedLine(!editorPreferences.isShowPrintBleedLine())
        binding!!.ivShowPrintBleedCheck.visibility = if (editorPreferences.isShowPrintBleedLine()) View.VISIBLE else View.GONE
        flowEditorViewModel.notifySettingChanged()
        dialog!!.dismiss()
    }

    private fun onEditNameClicked(view: View?) {
        // 解锁编辑
        editing = true
        setNameEditable(true)
        if (!binding!!.nameEditText.text.isNullOrEmpty()) {
            binding!!.nameEditText.selectAll()
        }
        KeyboardUtils.showKeyboard(context, binding!!.nameEditText)
    }

    private fun onResizeClicked(view: View?) {
        // The menu is dismissed first, then ResizeDialogFragment is shown through
        // supportFragmentManager with its class name as the tag.
        dialog?.dismiss()
        val dialogFragment = ResizeDialogFragment()
        dialogFragment.show(supportFragmentManager, "ResizeDialogFragment")
    }

    private fun onShareClicked(view: View?) {
        dialog?.dismiss()

        val accountManager = CommonApplication.getComponent(context).accountManager

        // A logged-out user is sent to the login route instead of sharing; in both cases the menu
        // has already been dismissed.
        if (!accountManager.isLoggedIn) {
            ServiceLocator.getRouter("/account/login").navigateTo(context)
            return
        }

        withState(flowEditorViewModel) { state -> shareProjectFile(state) }
    }

    private fun shareProjectFile(state: FlowEditorState) {
        val drafts = state.draftBrief.loadCurrentDrafts()
        // Sharing happens only when at least one current draft exists and the context is the
        // editor activity, with the first draft passed as the selected one; otherwise nothing
        // happens.
        if (drafts.isNotEmpty() && context is FlowEditorActivity) {
            ShareProjectFileDialog(context as FragmentActivity, state.draftBrief, drafts, drafts[0], true).show()
        }
    }

    private fun requestHideKeyboard(): Boolean {
        // Posted to the field's queue so the reset runs after the editor action callback returns;
        // the result only reports whether the post was queued.
        return binding!!.nameEditText.post {
            resetNameField()
        }
    }

    private fun resetNameField() {
        // Locks the field again but leaves editing true. A blank name is reverted to originalText,
        // with the cursor at its end, and a toast; non-blank text stays in the field until dismiss
        // saves it.
        setNameEditable(false)
        KeyboardUtils.hideKeyboard(context, binding!!.nameEditText)

        val newName = binding!!.nameEditText.text?.toString()
        if (newName.isNullOrBlank()) {
            binding!!.nameEditText.setText(originalText)
            binding!!.nameEditText.setSelection(originalText.length)
            ToastHelper.getInstance(context).showText(R.string.common_toast_draft_name_not_blank)
        }
    }

    private fun setNameEditable(editable: Boolean) {
        binding?.nameEditText?.isEnabled = editable
        binding?.editNameButton?.visibility = if (editable) View.GONE else View.VISIBLE

        // The editable state installs a key listener and removes ellipsizing so the whole name is
        // visible. The locked state removes the key listener so keystrokes are ignored, and
        // truncates long names with a trailing ellipsis.
        if (editable) {
            binding?.nameEditText?.keyListener =
                TextKeyListener(TextKeyListener.Capitalize.NONE, false)
            binding?.nameEditText?.ellipsize = null
        } else {
            binding?.nameEditText?.keyListener = null
            binding?.nameEditText?.ellipsize = TextUtils.TruncateAt.END
        }
    }

    @SuppressLint("SetTextI18n")
    fun showMenu() {
        // Lazy creation: dialog and binding exist only after the first call.
        if (null == dialog) {
            createDialog()
        }

        withState(flowEditorViewModel) { state ->
            onDraftLoaded(state)
        }

        // Always reopens locked, even if the last session left the field editable.
        setNameEditable(false)
        dialog?.show()
    }

    private fun onDraftLoaded(state: FlowEditorState) {
        // Cleared so that dismissing without pressing edit never renames.
        editing = false
        originalText = DraftNameFormatter.formatTitle(state.draftBrief)

        // Whenever the loader reports a name it becomes originalText, so the dismiss comparison
        // uses the bound title.
        DraftTitleLoader.bindTitle(binding!!.nameEditText, state.draftBrief) {
            onDraftNameChanged(it)
        }

        // Share is offered only for drafts that are not protected.
        binding?.shareButton?.visibility =
            if (isNotProtected(state.draftBrief)) View.VISIBLE else View.GONE

        // 将光标将到最左边
        binding!!.nameEditText.setSelection(0)

        val canvas = state.draft?.designCanvas

        // canvas is non-null only when draft is non-null, so this branch runs whenever a draft
        // exists; with no draft the size label is emptied.
        if (canvas != null || state.draft != null) {
            val units: String
            var width = 0f
            var height = 0f

            if (canvas != null) {
                // A design canvas supplies its own display unit and size; the label becomes width
                // + " x " + height + unit, with no space before the unit.
                units = Units.parse(canvas.displayUnit).name.lowercase()
                getDisplayUnitSizeF(canvas).let {
                    width = it.width
                    height = it.height
                }
            } else {
                // Without a canvas the render ratio is shown with a lowercase px suffix, matching
                // the lowercased canvas unit names.
                units = "PX".lowercase()
                width = state.draft!!.renderRatioWidth
                height = state.draft!!.renderRatioHeight
            }

            val canvasSize = FormatUtils.formatFloat(width) + " x " + FormatUtils.formatFloat(height) + units
            binding!!.sizeText.text = canvasSize

        } else {
            binding!!.sizeText.text = ""
        }

    }

    private fun onDraftNameChanged(name: String) {
        // Keeps the rename baseline in step with the title the loader bound.
        originalText = name
    }

}
