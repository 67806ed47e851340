/*
 * Bottom-sheet picker for the project list filter, with local, cloud and shared rows. Tapping a
 * row calls the matching Listener method and dismisses the sheet; the fragment does not write the
 * filter itself. On each resume, the check marks are redrawn from
 * draftPreference.draftProjectFilter, whose values 1, 2 and 3 map to local, cloud and shared.
 * newInstance sets the style, listener and cancelability, and the caller shows the returned
 * fragment.
 */
package com.fendevan.brasanor.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.fendevan.common.R
import com.fendevan.folder.manage.DraftPreference
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.di2.ViewModelComponentProvider
import javax.inject.Inject
import app.brasanor.binding.ProjectFilterBinding

class ProjectTypeDialogFragment : BaseViewBindingBottomSheetFragment<ProjectFilterBinding>() {

    interface Listener {
        fun onShareSelected()
        fun onLocalSelected()
        fun onCloudSelected()
    }

    /**
     * Set only by newInstance; while it is null, a tap only dismisses the sheet.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var draftPreference: DraftPreference

    /**
     * Fills draftPreference, which updateCheckmarks reads on every resume.
     */
    override fun prepareAttach() {
        ViewModelComponentProvider.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ProjectFilterBinding {
        val binding = ProjectFilterBinding.inflate(inflater)
        return binding
    }

    override fun renderBinding(binding: ProjectFilterBinding) {

    }

    override fun onBindingCreated(binding: ProjectFilterBinding, savedInstanceState: Bundle?) {
        // This runs at binding creation rather than on dialog show. The dialog must already be a
        // BottomSheetDialog holding design_bottom_sheet, or the cast or the !! throws.
        expandSheet()
        binding.llLocalProject.setOnClickListener { listener?.onLocalSelected(); dismiss() }
        binding.llCloudProject.setOnClickListener { listener?.onCloudSelected(); dismiss() }
        binding.llShareProject.setOnClickListener { listener?.onShareSelected(); dismiss() }
    }

    /**
     * Wrap-content height, a peek height of the whole screen height, and STATE_EXPANDED open the
     * sheet fully rather than at a partial peek.
     */
    private fun expandSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = params
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Redrawing here keeps the marks in step with the stored filter whenever the sheet returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateCheckmarks()
    }

    // Shows the check mark next to the currently selected project filter.
    private fun updateCheckmarks() {
        // For example, a stored filter of 2 shows only the cloud mark, and any value outside 1 to
        // 3 shows no mark.
        val projectType = draftPreference.draftProjectFilter
        requireBinding().ivLocalProjectCheck.visibility = if (projectType == 1) View.VISIBLE else View.GONE
        requireBinding().ivCloudProjectCheck.visibility = if (projectType == 2) View.VISIBLE else View.GONE
        requireBinding().ivShareProjectCheck.visibility = if (projectType == 3) View.VISIBLE else View.GONE
    }

    companion object {

        fun newInstance(callback: Listener): ProjectTypeDialogFragment {
            val fragment = ProjectTypeDialogFragment()
            fragment.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                com.fendevan.folder.R.style.Material_Theme_NoWiredStrapInNavigationBar
            )
            fragment.listener = callback
            fragment.isCancelable = true
            return fragment
        }
    }
}
