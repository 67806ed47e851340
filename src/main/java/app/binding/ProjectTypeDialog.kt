/*
 * Shows a bottom sheet with three actions, where each forwards to the callback given to
 * newInstance and then dismisses. A checkmark marks the entry that matches the stored project
 * filter. Unlike DraftMoreActionDialog, newInstance returns the sheet, so the caller must show it.
 * Sizing runs directly during binding, and the checkmarks are refreshed in onResume, so they
 * follow the preference each time the sheet resumes.
 */
package app.binding

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.draft.di.DraftComponentProvider
import app.draft.databinding.DialogProjectTypeBinding
import com.fendevan.folder.R
import com.fendevan.folder.manage.DraftFolderPreferences
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ProjectTypeDialog : ViewBindingBottomSheetFragment<DialogProjectTypeBinding>() {

    @Inject
    lateinit var draftPreference: DraftFolderPreferences

    interface DialogActionListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
    }

    /**
     * When null, a tap on any action only dismisses the sheet.
     */
    private var callback: DialogActionListener? = null

    companion object {
        fun newInstance(callback: DialogActionListener): ProjectTypeDialog {
            return ProjectTypeDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                this.callback = callback
                isCancelable = true
            }
        }
    }

    override fun injectDependencies() {
        DraftComponentProvider.injectFragment(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): DialogProjectTypeBinding {
        return DialogProjectTypeBinding.inflate(inflater)
    }

    override fun onViewBound(binding: DialogProjectTypeBinding, savedInstanceState: Bundle?) {
        // setupBottomSheet casts dialog to BottomSheetDialog, so it throws if the dialog is null
        // or of another type.
        setupBottomSheet()
        binding.let { b ->
            b.llSecondAction.setOnClickListener {
                callback?.onSecondAction()
                dismiss()
            }

            b.llThirdAction.setOnClickListener {
                callback?.onThirdAction()
                dismiss()
            }

            b.llFirstAction.setOnClickListener {
                callback?.onFirstAction()
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCheckmarks()
    }

    override fun unbindBinding(binding: DialogProjectTypeBinding) {

    }

    private fun setupBottomSheet() {
        val bottomSheet = dialog as BottomSheetDialog
        val bottomSheetView = bottomSheet.findViewById<FrameLayout>(com.fendevan.common.R.id.design_bottom_sheet)
        // The !! throws if the design_bottom_sheet container is not found.
        bottomSheetView!!.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(it)
            // A peek height equal to the full display height keeps the sheet from resting half
            // open.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun refreshCheckmarks() {
        // Filter values: 1 local, 2 cloud, 3 share
        val currentFilter = draftPreference.getProjectFilter()
        // At most one checkmark shows, and a filter value outside 1–3 hides all three; for
        // example, 2 shows only the cloud check.
        binding.ivLocalProjectCheck.isVisible = currentFilter == 1
        binding.ivCloudProjectCheck.isVisible = currentFilter == 2
        binding.ivShareProjectCheck.isVisible = currentFilter == 3
    }
}
