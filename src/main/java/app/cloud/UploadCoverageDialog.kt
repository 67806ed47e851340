/*
 * Bottom sheet that offers two choices and reports which one was tapped. The companion show()
 * creates it, sets the style, stores the optional callback and shows it. Each option calls its
 * callback method, if one was given, and then dismisses, so a null callback just closes the sheet.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.share.binding.UploadCoverageBinding
import com.fendevan.cloud.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.media2.BottomSheetHelper

class UploadCoverageDialog : BaseViewBindingBottomSheetFragment<UploadCoverageBinding>() {
    private var callback: Callback? = null

    interface Callback {
        fun onFirstOption()
        fun onSecondOption()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: Callback?) {
            UploadCoverageDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            }.apply {
                // The callback is assigned before show() so that it is in place before any tap.
                this.callback = callback
                show(fragmentManager, "UploadCoverageDialog")
            }
        }
    }

    override fun prepareAttach() = Unit

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = UploadCoverageBinding.inflate(inflater)

    override fun renderBinding(viewBinding: UploadCoverageBinding) = Unit

    override fun onBindingCreated(binding: UploadCoverageBinding, savedInstanceState: Bundle?) {
        // 确定或取消
        BottomSheetHelper.setHeightFraction(dialog as BottomSheetDialog, 400f)
        binding.tvFirstOption.setOnClickListener { onFirstOptionClicked(it) }
        binding.tvSecondOption.setOnClickListener { onSecondOptionClicked(it) }
    }

    private fun onFirstOptionClicked(view: View) {
        // The callback runs before dismiss, so it fires while the fragment is still attached.
        callback?.onFirstOption()
        dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        callback?.onSecondOption()
        dismiss()
    }

}
