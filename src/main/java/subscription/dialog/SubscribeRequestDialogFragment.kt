/*
 * Shows a bottom sheet that asks the user to subscribe. The companion show method creates the
 * fragment, sets its texts and callback, then shows it. onCreateView inflates the layout, and
 * onViewCreated fills it, expands the sheet and wires both buttons. Every dismissal reports
 * onCancel through the callback, including the one after Subscribe.
 */
package subscription.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dallator.PremiumGate
import com.fendevan.common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import router.ServiceLocator

class SubscribeRequestDialogFragment : BottomSheetDialogFragment() {

    /**
     * onSubscribe fires only when Subscribe is tapped. onCancel fires on every dismissal.
     */
    interface SubscribeRequestCallback {
        fun onSubscribe()
        fun onCancel()
    }

    private  var callback: SubscribeRequestCallback? = null
    private  var title: String = ""
    private  var description: String = ""
    private  var extraDescription: String = ""
    private val allowSubscribe = true
    /**
     * Read once, when the fragment is constructed, from the PremiumGate service. This
     * materialLimit value fills the format specifier in the description.
     */
    private val discountPercent = ServiceLocator.load(PremiumGate::class.java).get().materialLimit

    companion object {
        /**
         * Always returns true. The "SubscribeRequestDialog" tag lets the fragment manager look
         * this dialog up later.
         */
        fun show(
            supportFragmentManager: FragmentManager,
            title: String,
            description: String,
            extraDescription: String,
            callBack: SubscribeRequestCallback
        ): Boolean {
            val dialog = SubscribeRequestDialogFragment()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Material_Theme_NoWiredStrapInNavigationBar)
            dialog.title = title
            dialog.description = description
            dialog.extraDescription = extraDescription
            dialog.callback = callBack
            // Allows back presses and outside taps to dismiss the sheet, and that dismissal also
            // ends in onCancel.
            dialog.isCancelable = true
            dialog.show(supportFragmentManager, "SubscribeRequestDialog")
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_subscribe_request, container, false)
    }

    /**
     * Runs on every dismissal. After a Subscribe tap, the callback therefore receives onSubscribe
     * and then onCancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.onCancel()
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet container can be found only after the dialog has been laid out. Expansion
        // therefore waits for the first global layout, and the listener removes itself so it runs
        // once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val dialog = dialog as BottomSheetDialog?
                val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // Throws if the dialog or its design_bottom_sheet view cannot be found.
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Turning hiding off stops a downward drag from hiding the sheet. It still closes
                // through the buttons, back or an outside tap.
                behavior.isHideable = false
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        // Example: with description "Only %s left." and a limit of 5, the text reads "Only 5
        // left.". Adding extraDescription "Try now" drops the final period, giving "Only 5 left
        // Try now". An empty formatted description would make the substring call throw.
        if (TextUtils.isEmpty(extraDescription)) {
            view.findViewById<TextView>(R.id.tvDescription).text =
                String.format(description, discountPercent)
        } else {
            val formatted = String.format(description, discountPercent)
            // Drop the last character of the formatted text before appending the extra description
            view.findViewById<TextView>(R.id.tvDescription).text =
                formatted.substring(0, formatted.length - 1) + " " + extraDescription
        }

        // allowSubscribe is always true, so only the visible branch runs. INVISIBLE would still
        // keep the button's space in the layout.
        if (allowSubscribe) {
            view.findViewById<TextView>(R.id.btSubscribe).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.btSubscribe).setOnClickListener {
                // The callback fires before dismiss, so onSubscribe always comes before the
                // onCancel sent from onDismiss.
                callback?.onSubscribe()
                dismiss()
            }
        } else {
            view.findViewById<TextView>(R.id.btSubscribe).visibility = View.INVISIBLE
        }
        // Cancel only dismisses. The callback learns of it through onDismiss.
        view.findViewById<TextView>(R.id.btCancel).setOnClickListener {
            dismiss()
        }
    }
}
