/*
 * Shows a bottom sheet with three buttons that each open an external page through an ACTION_VIEW
 * intent, and an exit button that closes both the sheet and its host activity. Clicks are wired in
 * onBindingCreated. Sheet sizing waits for the dialog's show listener, because the sheet container
 * is looked up on the shown dialog.
 */
package app.social

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.SocialDialogBinding
import app.ext.dpToPixelsInt
import com.fendevan.common.R
import com.fendevan.core.util.ConstantFlags
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SocialLinksDialog : ViewBindingBottomSheetFragment<SocialDialogBinding>() {

    companion object {

        /**
         * The sheet cannot be dismissed by back press or outside touch, so the exit button is the
         * only handler here that closes it.
         */
        fun createInstance(): SocialLinksDialog {
            return SocialLinksDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
                isCancelable = false
            }
        }
    }

    private fun openDiscord(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            // ConstantFlags.alwaysFalse() picks which of two invite links opens; the Facebook and
            // Instagram handlers choose their link the same way.
            data = Uri.parse(if (ConstantFlags.alwaysFalse()) "https://chat.example/invite/first" else "https://chat.example/invite/second")
        })
    }

    private fun openFacebook(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                if (ConstantFlags.alwaysFalse()) "https://social.example/page-one/"
                else "https://social.example/page-two/")
        })
    }

    private fun openInstagram(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                if (ConstantFlags.alwaysFalse()) "https://photos.example/account-one"
                else "https://photos.example/account-two/")
        })
    }

    private fun dismissAndExit(view: View) {
        // Finishing the activity after dismiss means leaving the sheet also leaves the screen
        // behind it.
        dismiss()
        requireActivity().finish()
    }

    // Gives the sheet a fixed height and opens it fully expanded.
    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val view =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The !! throws if the dialog has no design_bottom_sheet view, so this must run on a shown
        // BottomSheetDialog.
        val lp = view!!.layoutParams
        lp.height = 454.dpToPixelsInt()
        view.layoutParams = lp
        val behavior = BottomSheetBehavior.from(view)
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun injectDependencies() {

    }

    override fun renderBinding(binding: SocialDialogBinding) {
    }

    override fun onBindingCreated(binding: SocialDialogBinding, savedInstanceState: Bundle?) {
        // dialog is null before the fragment creates it, and then no sizing happens; the cast
        // assumes the dialog is a BottomSheetDialog.
        dialog?.setOnShowListener { di -> configureBottomSheet(di as BottomSheetDialog) }
        binding.discordButton.setOnClickListener {
            openDiscord(it)
        }
        binding.facebookButton.setOnClickListener {
            openFacebook(it)
        }
        binding.instagramButton.setOnClickListener {
            openInstagram(it)
        }
        binding.exitButton.setOnClickListener {
            dismissAndExit(it)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SocialDialogBinding {
        // Inflated without a container, so layout parameters on the layout's root are not applied
        // from a parent.
        return SocialDialogBinding.inflate(inflater)
    }
}
