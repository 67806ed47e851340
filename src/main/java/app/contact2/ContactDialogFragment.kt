/*
 * Shows a non-cancelable bottom sheet with three social links and a close button. A show listener
 * sizes the sheet and forces it expanded, and newInstance applies the style and disables
 * cancelation before the dialog exists.
 */
package app.contact2

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fendevan.common.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.CollectionItemModel

class ContactDialogFragment : BaseViewBindingBottomSheetFragment<CollectionItemModel>() {

    private fun configureBottomSheet(dialog: BottomSheetDialog) {

        // Fixed sheet height, taken from 454 through dpToPxInt; it is written into the sheet's
        // layout params below.
        var height = 454.dpToPxInt()

        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.let { sheet ->
            val lp = sheet.layoutParams
            lp.height = height
            sheet.layoutParams = lp
            val behavior = BottomSheetBehavior.from(sheet)
            // A peek height equal to the full screen height, together with STATE_EXPANDED, keeps
            // the sheet from opening half-collapsed.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun prepareAttach() {
        // do nothing
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CollectionItemModel {
        return CollectionItemModel.inflate(inflater)
    }

    override fun renderBinding(binding: CollectionItemModel) {
        // do nothing
    }

    override fun onBindingCreated(binding: CollectionItemModel, savedInstanceState: Bundle?) {
        // Sizing waits until the dialog shows; the cast assumes the base class builds a
        // BottomSheetDialog and throws otherwise.
        dialog?.setOnShowListener {
            configureBottomSheet(it as BottomSheetDialog)
        }

        // Each link button opens its fixed web address with an ACTION_VIEW intent, leaving the
        // choice of app to the system.
        binding.discordView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://discord.gg/exampleinvite")
            startActivity(intent)
        }
        binding.facebookView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.facebook.com/examplepage/")
            startActivity(intent)
        }
        binding.instagramView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.instagram.com/examplepage/")
            startActivity(intent)
        }
        binding.closeView.setOnClickListener {
            // Closing also finishes the host activity; since the dialog is not cancelable, this
            // button is the only exit this code provides.
            dismiss()
            requireActivity().finish()
        }

    }

    companion object {
        fun newInstance(): ContactDialogFragment {
            val dlg = ContactDialogFragment()
            dlg.setStyle(STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            dlg.isCancelable = false

            return dlg
        }
    }

}
