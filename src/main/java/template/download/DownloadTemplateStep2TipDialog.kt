/*
 * Shows a bottom-sheet tip for the second download step. Its description is built at runtime: a
 * template name tinted blue, a size note, then the step text. The checkbox and button follow the
 * same flow as the step-1 tip: the choice is saved only when checked, and the sheet is always
 * dismissed.
 */
package template.download

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.template.R
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import template.binding.TipStep2Binding
import app.di3.ComponentFactory
import app.template.TemplatePrefs as DownloadTemplateViewModel

class DownloadTemplateStep2TipDialog : ViewBindingBottomSheetFragment<TipStep2Binding>() {

    private val viewModel: DownloadTemplateViewModel by lazy {
        ComponentFactory.obtainComponent(requireContext()).templateAssets
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TipStep2Binding = TipStep2Binding.inflate(inflater)

    override fun injectDependencies() {}

    override fun renderBinding(binding: TipStep2Binding) {}

    override fun onBindingCreated(binding: TipStep2Binding, savedInstanceState: Bundle?) {

        // This is measured separately because its length sets where the color span ends.
        val templateDesc = getString(R.string.template_download_vn_template)
        val desc = "$templateDesc (9.2M) ${getString(R.string.template_download_third_party_step_2_des)}"
        val sString = SpannableString(desc)
        // The span runs from 0 to templateDesc.length and so covers only the name. For example, a
        // 10-character name tints characters 0 to 9, and the size note and description stay in the
        // default color.
        sString.setSpan(
            ForegroundColorSpan("#006FFF".toColorInt()),
            0,
            templateDesc.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvStep2Des.text = sString
        binding.llCheckbox.setOnClickListener {
            binding.checkboxShowStep2.isChecked = !binding.checkboxShowStep2.isChecked
        }

        binding.btnTip.setOnClickListener {
            // An unchecked box saves nothing, so this tip may appear again next time.
            if (binding.checkboxShowStep2.isChecked) {
                viewModel.saveStep2TipChecked()
            }
            dismiss()
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            DownloadTemplateStep2TipDialog().apply {
                setStyle(
                    DialogFragment.STYLE_NO_TITLE,
                    R.style.Theme_NoWiredStrapInNavigationBar,
                )
                setCancelable(true)
            }.also {
                // The same guard as in the step-1 tip; the tag differs, so both dialogs can be
                // told apart in the FragmentManager.
                if (!fragmentManager.isDestroyed) {
                    it.show(fragmentManager, "DownloadTemplateFromThirdPartyStep2TipDialog")
                }
            }
        }
    }
}
