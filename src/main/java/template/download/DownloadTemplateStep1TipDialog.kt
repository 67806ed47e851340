/*
 * Shows a bottom-sheet tip for the first download step, with a "don't show again" checkbox. The
 * button stores that choice through TemplatePrefs only when the box is checked, and closes the
 * sheet in both cases.
 */
package template.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import template.binding.TipStep1Binding
import app.di3.ComponentFactory
import app.template.TemplatePrefs as DownloadTemplateViewModel

class DownloadTemplateStep1TipDialog : ViewBindingBottomSheetFragment<TipStep1Binding>() {

    /**
     * This is lazy because requireContext() works only once the dialog is attached, and it is
     * first used inside the button click.
     */
    private val viewModel: DownloadTemplateViewModel by lazy {
        ComponentFactory.obtainComponent(requireContext()).templateAssets
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TipStep1Binding = TipStep1Binding.inflate(inflater)

    override fun injectDependencies() {}

    override fun renderBinding(binding: TipStep1Binding) {}

    override fun onBindingCreated(binding: TipStep1Binding, savedInstanceState: Bundle?) {
        // The whole row toggles the checkbox, so a tap on the row's text works as well.
        binding.llCheckbox.setOnClickListener {
            binding.checkboxShowStep1.isChecked = !binding.checkboxShowStep1.isChecked
        }
        binding.btnTip.setOnClickListener {
            if (binding.checkboxShowStep1.isChecked) {
                viewModel.saveStep1TipChecked()
            }
            dismiss()
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            DownloadTemplateStep1TipDialog().apply {
                setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.Theme_NoWiredStrapInNavigationBar,
                )
                setCancelable(true)
            }.also {
                // A destroyed FragmentManager would throw on show(), so in that case nothing is
                // shown.
                if (!fragmentManager.isDestroyed) {
                    it.show(fragmentManager, "DownloadTemplateFromThirdPartyStep1TipDialog")
                }
            }
        }
    }
}
